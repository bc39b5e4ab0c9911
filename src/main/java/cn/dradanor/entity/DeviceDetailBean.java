package cn.dradanor.entity;

/**
 * A watch model's details from the server.
 */
public class DeviceDetailBean {
    private String previewUrl;

    public String getPreviewUrl() {
        return previewUrl;
    }
}
