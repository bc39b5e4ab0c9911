/* Stand-in for the watch SDK (not served by any registry): a message notice for the watch, with its length limit. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_MessageNoticeStruct implements Serializable {
    private static int MESSAGE_CONTENT_MAX_LENGTH;

    public static void setMESSAGE_CONTENT_MAX_LENGTH(int length) {
        MESSAGE_CONTENT_MAX_LENGTH = length;
    }

    public static int getMESSAGE_CONTENT_MAX_LENGTH() {
        return MESSAGE_CONTENT_MAX_LENGTH;
    }
}
