/* Stand-in for the watch SDK (not served by any registry): the watch's time with its time and date formats. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_CESyncTime implements Serializable {
    private final long time;
    // 0 = 12-hour, 1 = 24-hour.
    private int timeFormat;
    // 0 = month-day, 1 = day-month.
    private int dateFormat;

    public K6_CESyncTime(long time, int timeFormat, int dateFormat) {
        this.time = time;
        this.timeFormat = timeFormat;
        this.dateFormat = dateFormat;
    }

    public static K6_CESyncTime getCurrentTime() {
        return new K6_CESyncTime(System.currentTimeMillis(), 1, 0);
    }

    public long getTime() {
        return time;
    }

    public int getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }
}
