/*
 * Butter Knife binding that fills the three @BindView fields of PhoneBookActivity from its view
 * tree and clears them on unbind. Each lookup throws if the id is missing or the view has another
 * type, so the layout must keep these ids and types.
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

public class PhoneBookActivity_ViewBinding implements Unbinder {
    private PhoneBookActivity target;

    @UiThread
    public PhoneBookActivity_ViewBinding(PhoneBookActivity target) {
        // With no explicit source, the whole window's decor view is searched, so this must run
        // after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneBookActivity_ViewBinding(PhoneBookActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the exception message when the lookup fails.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of silently clearing the
        // fields again.
        this.target = null;

        target.llTitle = null;
        target.rootView = null;
        target.recyclerView = null;
    }
}
