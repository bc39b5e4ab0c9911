/* Stand-in for the watch SDK (not served by any registry): a blood-pressure measurement from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_REAL_BP implements Serializable {
    // True for the marker that ends a measurement.
    private final boolean end;
    // Epoch seconds.
    private final long time;
    private final int systolic;
    private final int diastolic;

    public K6_DATA_TYPE_REAL_BP(boolean end, long time, int systolic, int diastolic) {
        this.end = end;
        this.time = time;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    public boolean isEnd() {
        return end;
    }

    public long getTime() {
        return time;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }
}
