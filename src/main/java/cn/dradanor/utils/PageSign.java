package cn.dradanor.utils;

/**
 * The page of a paged list to ask for next; pages count from 1.
 */
public class PageSign {
    public int page = 1;
    /** True when the page asked for replaces the list, false when it is appended. */
    public boolean refresh = true;

    /** 0 starts again from the first page, 1 moves to the next. */
    public void setAction(int action) {
        refresh = action == 0;
        page = refresh ? 1 : page + 1;
    }

    /** Steps back to the page before, after a next page that held nothing. */
    public void rollback() {
        page--;
    }
}
