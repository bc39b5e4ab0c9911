/* Stand-in for the watch SDK (not served by any registry): one sport (step) record from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_Sport implements Serializable {
    // Epoch seconds.
    private final long time;
    private final int step;
    private final int distance;
    private final int calories;

    public K6_Sport(long time, int step, int distance, int calories) {
        this.time = time;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }

    public long getTime() {
        return time;
    }

    public int getStep() {
        return step;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }
}
