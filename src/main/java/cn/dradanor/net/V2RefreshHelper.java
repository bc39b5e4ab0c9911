package cn.dradanor.net;

/**
 * Page index of a paged list: mode 1001 starts again from the first page, 1002 moves to the next.
 */
public class V2RefreshHelper {
    public static final int MODE_REFRESH = 1001;
    public static final int MODE_LOAD_MORE = 1002;

    /** Pages count from 1; 0 until the first change, so loading more first asks for page 1. */
    private int pageIndex;

    public void changeMode(int mode) {
        pageIndex = mode == MODE_LOAD_MORE ? pageIndex + 1 : 1;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
