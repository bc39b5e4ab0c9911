/* Stand-in for the watch SDK (not served by any registry): a blood-oxygen measurement from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_REAL_O2 implements Serializable {
    // True for the marker that ends a measurement.
    private final boolean end;
    // Epoch seconds.
    private final long time;
    // Saturation in percent.
    private final int value;

    public K6_DATA_TYPE_REAL_O2(boolean end, long time, int value) {
        this.end = end;
        this.time = time;
        this.value = value;
    }

    public boolean isEnd() {
        return end;
    }

    public long getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }
}
