/* Stand-in for the watch SDK (not served by any registry): the quick reply chosen on the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_SMS_REPLY implements Serializable {
    private final int smsPosition;

    public K6_DATA_TYPE_SMS_REPLY(int smsPosition) {
        this.smsPosition = smsPosition;
    }

    public int getSmsPosition() {
        return smsPosition;
    }
}
