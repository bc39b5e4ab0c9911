/*
 * ButterKnife-style binding for `ModifyCustomDialActivity`. It finds the required views, assigns
 * them to the activity's fields and routes clicks on the five clickable views to the activity's
 * `onClick`. `unbind` reverses all of this and can run only once.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MyWatchCustomView;

import com.watch.yfitpro.R;

public class ModifyCustomDialActivity_ViewBinding implements Unbinder {
  private ModifyCustomDialActivity target;

  private View itemAboveTimeView;

  private View itemBelowTimeView;

  private View itemTimePositionView;

  private View tvRestoreWatchView;

  private View selectPicView;

  @UiThread
  public ModifyCustomDialActivity_ViewBinding(ModifyCustomDialActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyCustomDialActivity_ViewBinding(final ModifyCustomDialActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup fails with an exception naming the field when the id is missing from the
    // layout or has the wrong type, so layout and field types must stay in step.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.rvColorChoice = Utils.findRequiredViewAsType(source, R.id.rv_color_choice, "field 'rvColorChoice'", RecyclerView.class);
    // Each clickable view is stored in its own field so `unbind` can remove its listener. The
    // debouncing wrapper drops rapid repeat clicks before they reach `target.onClick`.
    view = Utils.findRequiredView(source, R.id.item_above_time, "field 'itemAboveTime' and method 'onClick'");
    target.itemAboveTime = Utils.castView(view, R.id.item_above_time, "field 'itemAboveTime'", MyItemView.class);
    itemAboveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_below_time, "field 'itemBelowTime' and method 'onClick'");
    target.itemBelowTime = Utils.castView(view, R.id.item_below_time, "field 'itemBelowTime'", MyItemView.class);
    itemBelowTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time_position, "field 'itemTimePosition' and method 'onClick'");
    target.itemTimePosition = Utils.castView(view, R.id.item_time_position, "field 'itemTimePosition'", MyItemView.class);
    itemTimePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore_watch, "field 'tvRestoreWatch' and method 'onClick'");
    target.tvRestoreWatch = Utils.castView(view, R.id.tv_restore_watch, "field 'tvRestoreWatch'", TextView.class);
    tvRestoreWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_pic, "field 'selectPic' and method 'onClick'");
    target.selectPic = Utils.castView(view, R.id.select_pic, "field 'selectPic'", TextView.class);
    selectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The preview view is bound without a click listener.
    target.myWatchView = Utils.findRequiredViewAsType(source, R.id.my_watch_view, "field 'myWatchView'", MyWatchCustomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCustomDialActivity target = this.target;
    // A second `unbind` throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps the binding from holding views after unbinding; any
    // later use of these fields in the activity would then hit null.
    target.root_view = null;
    target.rvColorChoice = null;
    target.itemAboveTime = null;
    target.itemBelowTime = null;
    target.itemTimePosition = null;
    target.tvRestoreWatch = null;
    target.selectPic = null;
    target.myWatchView = null;

    // Listeners are detached so the views no longer call back into the activity.
    itemAboveTimeView.setOnClickListener(null);
    itemAboveTimeView = null;
    itemBelowTimeView.setOnClickListener(null);
    itemBelowTimeView = null;
    itemTimePositionView.setOnClickListener(null);
    itemTimePositionView = null;
    tvRestoreWatchView.setOnClickListener(null);
    tvRestoreWatchView = null;
    selectPicView.setOnClickListener(null);
    selectPicView = null;
  }
}
