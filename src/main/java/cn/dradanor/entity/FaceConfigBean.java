package cn.dradanor.entity;

/**
 * A face installed on the watch: its shape (0 round, else square), its image URL and whether it
 * is the editable custom face (1) or a face downloaded from the market (2).
 */
public class FaceConfigBean {
    private int type;
    private String imgUrl;
    private int editable;
    private boolean selected;

    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getEditable() {
        return editable;
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
