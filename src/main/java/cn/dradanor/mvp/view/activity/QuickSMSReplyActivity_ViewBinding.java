/*
 * Butter Knife binding that fills the list and title fields of QuickSMSReplyActivity from its
 * layout and sets them back to null on unbind. A missing id or a wrong view type makes the binding
 * throw.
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

public class QuickSMSReplyActivity_ViewBinding implements Unbinder {
    private QuickSMSReplyActivity target;

    @UiThread
    public QuickSMSReplyActivity_ViewBinding(QuickSMSReplyActivity target) {
        // Uses the decor view, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickSMSReplyActivity_ViewBinding(QuickSMSReplyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickSMSReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws IllegalStateException.
        this.target = null;

        target.recyclerView = null;
        target.llTitle = null;
    }
}
