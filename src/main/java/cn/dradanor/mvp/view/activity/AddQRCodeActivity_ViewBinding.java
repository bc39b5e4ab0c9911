/*
 * Binds AddQRCodeActivity's annotated fields to views found in a source view, and routes clicks on
 * the select, delete and save buttons to the activity's onClick. The constructor does every lookup
 * and listener setup in one pass. unbind reverses it by nulling the fields and removing the three
 * listeners. A second unbind call throws.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dradanor.widget.StateButton;

import com.watch.yfitpro.R;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class AddQRCodeActivity_ViewBinding implements Unbinder {
  private AddQRCodeActivity target;

  /**
   * The button views are kept so that unbind can remove their click listeners after the target's
   * fields are nulled.
   */
  private View btSelectView;

  private View btCleanView;

  private View btSaveView;

  @UiThread
  public AddQRCodeActivity_ViewBinding(AddQRCodeActivity target) {
    // With no source given, views are looked up from the window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQRCodeActivity_ViewBinding(final AddQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type;
    // the text names the field in that error.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", ImageView.class);
    target.materialSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'materialSpinner'", MaterialSpinner.class);
    target.qrCodeName = Utils.findRequiredViewAsType(source, R.id.et_qrCodeName, "field 'qrCodeName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_select, "field 'bt_select' and method 'onClick'");
    target.bt_select = Utils.castView(view, R.id.bt_select, "field 'bt_select'", StateButton.class);
    btSelectView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap on save or delete triggers
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clean, "field 'bt_clean' and method 'onClick'");
    target.bt_clean = Utils.castView(view, R.id.bt_clean, "field 'bt_clean'", StateButton.class);
    btCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onClick'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", StateButton.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQRCodeActivity target = this.target;
    // target is the marker for whether binding is still active: a second unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.rootView = null;
    target.iv_qrCode = null;
    target.materialSpinner = null;
    target.qrCodeName = null;
    target.bt_select = null;
    target.bt_clean = null;
    target.bt_save = null;

    btSelectView.setOnClickListener(null);
    btSelectView = null;
    btCleanView.setOnClickListener(null);
    btCleanView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
