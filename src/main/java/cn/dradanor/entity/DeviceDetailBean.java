package cn.dradanor.entity;

/**
 * A watch model's details from the server.
 */
public class DeviceDetailBean {
    private String previewUrl;
    /** The model's current firmware version. */
    private String firmwareVersion;

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
