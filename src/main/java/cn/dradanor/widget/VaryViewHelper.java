/*
 * Inserts an empty page and an error page right after the data view in its parent, using the data
 * view's layout parameters. It then shows exactly one of the three views at a time. The
 * construction settings come from VaryConfig.
 */
package cn.dradanor.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.watch.yfitpro.R;

/**
 * Switches a screen's data view with an empty page and an error page, which it adds beside the
 * data view in the same parent.
 */
public class VaryViewHelper {
    private final View dataView;
    private final View emptyView;
    private final View errorView;

    public VaryViewHelper(VaryConfig config, View dataView) {
        this.dataView = dataView;
        // The data view must already be attached to a ViewGroup parent before this helper is
        // built.
        ViewGroup parent = (ViewGroup) dataView.getParent();
        LayoutInflater inflater = LayoutInflater.from(dataView.getContext());
        emptyView = inflater.inflate(R.layout.vary_empty, parent, false);
        errorView = inflater.inflate(R.layout.vary_error, parent, false);
        View emptyBtn = emptyView.findViewById(R.id.btn_vary_empty);
        emptyBtn.setVisibility(config.emptyBtnVisible);
        // The empty page's button and the whole error page share one listener.
        emptyBtn.setOnClickListener(config.errorClickListener);
        errorView.setOnClickListener(config.errorClickListener);
        int index = parent.indexOfChild(dataView);
        // If the data view is at index 2, the empty page goes to 3 and the error page to 4, so
        // both take the data view's place in the layout.
        parent.addView(emptyView, index + 1, dataView.getLayoutParams());
        parent.addView(errorView, index + 2, dataView.getLayoutParams());
        showDataView();
    }

    public void showDataView() {
        show(dataView);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showErrorView() {
        show(errorView);
    }

    private void show(View page) {
        for (View view : new View[]{dataView, emptyView, errorView}) {
            // Hidden pages are GONE rather than INVISIBLE, so they take no space.
            view.setVisibility(view == page ? View.VISIBLE : View.GONE);
        }
    }
}
