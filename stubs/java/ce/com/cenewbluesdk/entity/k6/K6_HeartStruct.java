/* Stand-in for the watch SDK (not served by any registry): one heart-rate reading from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_HeartStruct implements Serializable {
    private final long time;
    private final int heartNums;

    public K6_HeartStruct(long time, int heartNums) {
        this.time = time;
        this.heartNums = heartNums;
    }

    public long getTime() {
        return time;
    }

    public int getHeartNums() {
        return heartNums;
    }
}
