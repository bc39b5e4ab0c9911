/* Stand-in for the watch SDK (not served by any registry): the device info the watch reports. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DevInfoStruct implements Serializable {
    private final int customer_id;
    private final String softwareVer;
    private final String deviceName;
    // Percent charged.
    private final int battery;

    public K6_DevInfoStruct(int customer_id, String softwareVer, String deviceName, int battery) {
        this.customer_id = customer_id;
        this.softwareVer = softwareVer;
        this.deviceName = deviceName;
        this.battery = battery;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getSoftwareVer() {
        return softwareVer;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getBattery() {
        return battery;
    }

    @Override
    public String toString() {
        return "K6_DevInfoStruct{customer_id=" + customer_id + ", softwareVer=" + softwareVer + ", deviceName="
                + deviceName + ", battery=" + battery + "}";
    }
}
