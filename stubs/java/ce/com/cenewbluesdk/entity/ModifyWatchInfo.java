/* Stand-in for the watch SDK (not served by any registry): the settings of a custom watch face. */
package ce.com.cenewbluesdk.entity;

import java.io.Serializable;

public class ModifyWatchInfo implements Serializable {
    private int time_pos;
    private int time_up;
    private int time_down;
    private int color;
    private String filePath;
    private boolean change;

    public int getTime_pos() {
        return time_pos;
    }

    public void setTime_pos(int time_pos) {
        this.time_pos = time_pos;
    }

    public int getTime_up() {
        return time_up;
    }

    public void setTime_up(int time_up) {
        this.time_up = time_up;
    }

    public int getTime_down() {
        return time_down;
    }

    public void setTime_down(int time_down) {
        this.time_down = time_down;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    @Override
    public String toString() {
        return "ModifyWatchInfo{time_pos=" + time_pos + ", time_up=" + time_up + ", time_down=" + time_down
                + ", color=" + color + ", filePath=" + filePath + ", change=" + change + "}";
    }
}
