package cn.dradanor.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Base of the app's list adapters: one row layout, rows filled by convert.
 */
public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** Position of the last row, -1 when there is none. */
    public int getLastPosition() {
        return getData().size() - 1;
    }
}
