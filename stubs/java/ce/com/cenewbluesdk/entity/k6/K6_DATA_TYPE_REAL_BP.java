/* Stand-in for the watch SDK (not served by any registry): a blood-pressure measurement from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_REAL_BP implements Serializable {
    // True for the marker that ends a measurement.
    private final boolean end;

    public K6_DATA_TYPE_REAL_BP(boolean end) {
        this.end = end;
    }

    public boolean isEnd() {
        return end;
    }
}
