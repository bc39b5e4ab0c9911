/*
 * Binds AddPhoneNumberActivity's fields to their views by id and sends clicks on iv_addPhone to
 * the activity's onClick through ButterKnife's debouncing listener. unbind clears every bound
 * field and the click listener, and it can run only once.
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

import com.watch.yfitpro.R;

public class AddPhoneNumberActivity_ViewBinding implements Unbinder {
  private AddPhoneNumberActivity target;

  private View addPhoneView;

  @UiThread
  public AddPhoneNumberActivity_ViewBinding(AddPhoneNumberActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPhoneNumberActivity_ViewBinding(final AddPhoneNumberActivity target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.et_phoneName = Utils.findRequiredViewAsType(source, R.id.phoneName, "field 'et_phoneName'", AppCompatEditText.class);
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'et_phoneNumber'", AppCompatEditText.class);
    View view;
    // Kept in addPhoneView so unbind can remove the click listener later.
    view = Utils.findRequiredView(source, R.id.iv_addPhone, "field 'iv_addPhone' and method 'onClick'");
    target.iv_addPhone = Utils.castView(view, R.id.iv_addPhone, "field 'iv_addPhone'", ImageView.class);
    addPhoneView = view;
    // A debouncing listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhoneNumberActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.et_phoneName = null;
    target.et_phoneNumber = null;
    target.iv_addPhone = null;

    addPhoneView.setOnClickListener(null);
    addPhoneView = null;
  }
}
