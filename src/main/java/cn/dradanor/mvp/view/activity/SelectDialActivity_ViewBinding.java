/*
 * ButterKnife view binding for SelectDialActivity: the constructor looks up the four annotated
 * views by id in the given root and assigns them to the activity's fields, and unbind clears those
 * fields again. Lookup goes through findRequiredViewAsType, keyed by field name.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.watch.yfitpro.R;

public class SelectDialActivity_ViewBinding implements Unbinder {
    private SelectDialActivity target;

    @UiThread
    public SelectDialActivity_ViewBinding(SelectDialActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDialActivity_ViewBinding(SelectDialActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.headRcview = Utils.findRequiredViewAsType(source, R.id.headRcview, "field 'headRcview'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDialActivity target = this.target;
        // Clearing target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.headRcview = null;
        target.rootView = null;
        target.refreshLayout = null;
    }
}
