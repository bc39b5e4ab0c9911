/*
 * Binds DialMarketActivity's llRoot and recyclerView fields to views in its layout, looked up in
 * the window's decor view when no source view is given. unbind clears both fields and can run
 * once; a second call throws IllegalStateException because the target is already null.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.watch.yfitpro.R;

public class DialMarketActivity_ViewBinding implements Unbinder {
    private DialMarketActivity target;

    @UiThread
    public DialMarketActivity_ViewBinding(DialMarketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialMarketActivity_ViewBinding (DialMarketActivity target, View source) {
        this.target = target;

        // The description string goes into the error ButterKnife raises when the id is missing or
        // the view has another type.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind () {
        DialMarketActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.recyclerView = null;
    }
}
