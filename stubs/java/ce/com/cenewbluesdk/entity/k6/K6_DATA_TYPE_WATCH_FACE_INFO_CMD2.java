/* Stand-in for the watch SDK (not served by any registry): the custom-dial settings the watch reports. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 implements Serializable {
    private final int time_pos;
    private final int time_up;
    private final int time_down;
    // BGR565.
    private final int color;

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(int time_pos, int time_up, int time_down, int color) {
        this.time_pos = time_pos;
        this.time_up = time_up;
        this.time_down = time_down;
        this.color = color;
    }

    public int getTime_pos() {
        return time_pos;
    }

    public int getTime_up() {
        return time_up;
    }

    public int getTime_down() {
        return time_down;
    }

    public int getColor() {
        return color;
    }
}
