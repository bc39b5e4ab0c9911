/* Stand-in for the watch SDK (not served by any registry): the functions the watch reports it has. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_FUNCTION_CONTROL implements Serializable {
    private final boolean autoConnectBluetooth;
    private final boolean hasWeatherNow;
    private final boolean newType;

    public K6_DATA_TYPE_FUNCTION_CONTROL(boolean autoConnectBluetooth, boolean hasWeatherNow, boolean newType) {
        this.autoConnectBluetooth = autoConnectBluetooth;
        this.hasWeatherNow = hasWeatherNow;
        this.newType = newType;
    }

    public boolean isAutoConnectBluetooth() {
        return autoConnectBluetooth;
    }

    public boolean isHasWeatherNow() {
        return hasWeatherNow;
    }

    public boolean isNewType() {
        return newType;
    }
}
