/* Stand-in for the watch SDK (not served by any registry): a music command with its payload, sent to the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_MUSIC_CONTROL implements Serializable {
    private final int cmd;
    private final byte[] data;

    public K6_DATA_TYPE_MUSIC_CONTROL(int cmd, byte[] data) {
        this.cmd = cmd;
        this.data = data;
    }

    public int getCmd() {
        return cmd;
    }

    public byte[] getData() {
        return data;
    }
}
