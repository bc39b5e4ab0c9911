package cn.dradanor.entity;

/**
 * One choice of the custom dial: the value the watch stores, its name, the sample text the preview
 * shows and its icon (0 for none).
 */
public class ClockDialOtherData {
    private final int value;
    private final int show;
    private final String showInWatch;
    private final int bitmap;

    public ClockDialOtherData(int value, int show, String showInWatch, int bitmap) {
        this.value = value;
        this.show = show;
        this.showInWatch = showInWatch;
        this.bitmap = bitmap;
    }

    public int getValue() {
        return value;
    }

    public int getShow() {
        return show;
    }

    public String getShowInWatch() {
        return showInWatch;
    }

    public int getBitmap() {
        return bitmap;
    }
}
