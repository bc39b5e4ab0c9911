/*
 * Butter Knife binding for QRCodeManagerActivity that fills the title and list fields and routes
 * clicks on bt_addqr to the activity's onClick. unbind clears both fields and detaches that click
 * listener.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.watch.yfitpro.R;

public class QRCodeManagerActivity_ViewBinding implements Unbinder {
    private QRCodeManagerActivity target;

    /**
     * Kept only so that unbind can remove the listener, which holds a reference to the activity.
     */
    private View addQrButton;

    @UiThread
    public QRCodeManagerActivity_ViewBinding(QRCodeManagerActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeManagerActivity_ViewBinding(QRCodeManagerActivity target, View source) {
        this.target = target;

        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The lookup throws if the layout lacks bt_addqr, so the add button is required.
        View view = Utils.findRequiredView(source, R.id.bt_addqr, "method 'onClick'");
        addQrButton = view;
        // DebouncingOnClickListener drops a click that arrives right after another one before it
        // is re-enabled, so a fast double tap is handled as a single click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw.
        this.target = null;

        target.llTitle = null;
        target.recyclerView = null;

        // Removing the listener drops the button's reference back to the activity.
        addQrButton.setOnClickListener(null);
        addQrButton = null;
    }
}
