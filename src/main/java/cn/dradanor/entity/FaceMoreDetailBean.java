package cn.dradanor.entity;

/**
 * A downloadable watch face: its title, the URL of its preview image and of its face file.
 */
public class FaceMoreDetailBean {
    private String title;
    private String preview;
    private String file;

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public String getFile() {
        return file;
    }
}
