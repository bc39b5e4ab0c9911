/* Stand-in for the watch SDK (not served by any registry): one ECG sample from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_REAL_ECG implements Serializable {
    // 0 marks the end of a measurement.
    private final long time;
    private final int value;

    public K6_DATA_TYPE_REAL_ECG(long time, int value) {
        this.time = time;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }
}
