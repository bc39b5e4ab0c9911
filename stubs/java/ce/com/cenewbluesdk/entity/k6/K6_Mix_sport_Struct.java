/* Stand-in for the watch SDK (not served by any registry): one mixed-sport record from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_Mix_sport_Struct implements Serializable {
    // Milliseconds.
    private final long startTime;
    private final long endTime;
    private final int sport_type;
    private final int step;
    private final int distance;
    private final int calories;
    private final int avgHr;
    private final int maxHr;
    private final float avgSpeed;
    private final float maxSpeed;

    public K6_Mix_sport_Struct(long startTime, long endTime, int sport_type, int step, int distance, int calories,
                               int avgHr, int maxHr, float avgSpeed, float maxSpeed) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sport_type = sport_type;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
        this.avgHr = avgHr;
        this.maxHr = maxHr;
        this.avgSpeed = avgSpeed;
        this.maxSpeed = maxSpeed;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSport_type() {
        return sport_type;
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

    public int getAvgHr() {
        return avgHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }
}
