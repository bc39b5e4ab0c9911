/* Stand-in for the watch SDK (not served by any registry): one sleep-state change from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_Sleep implements Serializable {
    // 1 start, 2 deep, 3 light, 4 end.
    private final int sleepType;
    // Epoch seconds.
    private final int sleepTime;

    public K6_Sleep(int sleepType, int sleepTime) {
        this.sleepType = sleepType;
        this.sleepTime = sleepTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    public int getSleepTime() {
        return sleepTime;
    }
}
