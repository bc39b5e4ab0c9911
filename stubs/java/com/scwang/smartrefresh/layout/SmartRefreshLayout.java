/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by a registry:
 * a vertical layout around a list. Pulling down with the list at its top refreshes, pulling up at
 * its end loads more; after finishLoadMoreWithNoMoreData a footer says so and no more is loaded
 * until the next refresh finishes.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int touchSlop;
    private final TextView noMoreDataFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    // a refresh or a load is running
    private boolean busy;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        noMoreDataFooter = new TextView(context);
        noMoreDataFooter.setText("No more data");
        noMoreDataFooter.setGravity(Gravity.CENTER);
        noMoreDataFooter.setPadding(0, touchSlop, 0, touchSlop);
        noMoreDataFooter.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(noMoreDataFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !busy) {
            float pulled = ev.getY() - downY;
            View content = getChildAt(0);
            if (pulled > touchSlop && !content.canScrollVertically(-1) && refreshListener != null) {
                busy = true;
                refreshListener.onRefresh(this);
            } else if (pulled < -touchSlop && !content.canScrollVertically(1) && !noMoreData && loadMoreListener != null) {
                busy = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        super.dispatchTouchEvent(ev);
        // keeps the rest of the gesture coming when no child takes it
        return true;
    }

    @Override
    public void finishRefresh() {
        busy = false;
        noMoreData = false;
        noMoreDataFooter.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore() {
        busy = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        busy = false;
        noMoreData = true;
        noMoreDataFooter.setVisibility(VISIBLE);
    }
}
