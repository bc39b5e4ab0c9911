/* Stand-in for the watch SDK (not served by any registry): the watch's current face and its custom-dial settings. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_WATCH_FACE_INFO implements Serializable {
    private final int index;
    // Null when the watch sends no custom-dial settings.
    private final K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2;
    private final int cmd3Id;
    private final String binId;

    public K6_DATA_TYPE_WATCH_FACE_INFO(int index, K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2, int cmd3Id, String binId) {
        this.index = index;
        this.cmd2 = cmd2;
        this.cmd3Id = cmd3Id;
        this.binId = binId;
    }

    public int getIndex() {
        return index;
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 getCmd2() {
        return cmd2;
    }

    public int getCmd3Id() {
        return cmd3Id;
    }

    public String getBinId() {
        return binId;
    }
}
