/* Stand-in for the watch SDK (not served by any registry): the watch's answer to the start of a face transfer. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_WATCH_FACE_START implements Serializable {
    private final boolean timeOut;

    public K6_DATA_TYPE_WATCH_FACE_START(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isTimeOut() {
        return timeOut;
    }
}
