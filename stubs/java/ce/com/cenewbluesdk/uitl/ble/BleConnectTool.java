/*
 * Stand-in for the watch SDK (not served by any registry): it would open the watch's classic
 * Bluetooth audio link; the simulated watch has none, so there is nothing to open.
 */
package ce.com.cenewbluesdk.uitl.ble;

import android.content.Context;

public class BleConnectTool {

    public void initBluetooth(Context context) {
    }
}
