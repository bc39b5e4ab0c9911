/*
 * Builds the equipment screen binding from an inflated view tree. A static table gives each view
 * id in the layout a slot number, ViewDataBinding.mapBindings walks the tree to fill an array by
 * those slots, and the private constructor hands the slots to the parent's fields. With no
 * variables or observed fields, the rebind cycle only tracks a dirty flag under the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2FragmentEquipmentBindingImpl extends V2FragmentEquipmentBinding {
  /**
   * No included layouts are declared, so mapBindings gets null here and is guided only by the id
   * table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its index in the array mapBindings returns. Slot 0 is kept for the root
   * layout, which is why the ids start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_view, 1);
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.fl_rootview, 3);
    sViewsWithIds.put(R.id.fl_device, 4);
    sViewsWithIds.put(R.id.device_icon_bg, 5);
    sViewsWithIds.put(R.id.device_icon, 6);
    sViewsWithIds.put(R.id.addDevice, 7);
    sViewsWithIds.put(R.id.ll_device_des, 8);
    sViewsWithIds.put(R.id.tv_binded_devicename, 9);
    sViewsWithIds.put(R.id.deviceState, 10);
    sViewsWithIds.put(R.id.tv_state, 11);
    sViewsWithIds.put(R.id.battery_pb, 12);
    sViewsWithIds.put(R.id.background_permission, 13);
    sViewsWithIds.put(R.id.watch_face, 14);
    sViewsWithIds.put(R.id.application_settings, 15);
    sViewsWithIds.put(R.id.phone_call, 16);
    sViewsWithIds.put(R.id.app_notification, 17);
    sViewsWithIds.put(R.id.app_sendMessage, 18);
    sViewsWithIds.put(R.id.alarm_setting, 19);
    sViewsWithIds.put(R.id.setting_long, 20);
    sViewsWithIds.put(R.id.mark_remind, 21);
    sViewsWithIds.put(R.id.music_control, 22);
    sViewsWithIds.put(R.id.drink_remind, 23);
    sViewsWithIds.put(R.id.menstrualCycle, 24);
    sViewsWithIds.put(R.id.time_format, 25);
    sViewsWithIds.put(R.id.find_bracelet, 26);
    sViewsWithIds.put(R.id.not_disturb, 27);
    sViewsWithIds.put(R.id.lift_wrist_bright, 28);
    sViewsWithIds.put(R.id.automatic_heart_monitoring, 29);
    sViewsWithIds.put(R.id.miv_contacts, 30);
    sViewsWithIds.put(R.id.miv_qrCode, 31);
    sViewsWithIds.put(R.id.take_photo, 32);
    sViewsWithIds.put(R.id.weather_setting, 33);
    sViewsWithIds.put(R.id.device_update, 34);
    sViewsWithIds.put(R.id.btn_unbind, 35);
    sViewsWithIds.put(R.id.settingMark, 36);
    sViewsWithIds.put(R.id.iv_richscan, 37);
  }
  /**
   * Starts at -1, with every bit set, so the binding reports pending work from construction until
   * the first executeBindings; invalidateAll in the constructor narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  /**
   * The outermost RelativeLayout from slot 0, distinct from the parent's rootView field, which is
   * the CoordinatorLayout in slot 1.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  public V2FragmentEquipmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count sizes the array and must be one more than the highest slot in sViewsWithIds:
    // 37 + 1 = 38.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  private V2FragmentEquipmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the superclass parameter order, not index order. For example, addDevice is slot
    // 7 and alarmSetting is slot 19. The 0 is the local field count, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (cn.ralravik.view.MyItemView) bindings[19]
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (cn.ralravik.view.MyItemView) bindings[17]
        , (cn.ralravik.view.MyItemView) bindings[18]
        , (cn.ralravik.view.MyItemView) bindings[15]
        , (cn.ralravik.view.MyItemView) bindings[29]
        , (cn.ralravik.view.MyItemView) bindings[13]
        , (android.widget.ProgressBar) bindings[12]
        , (com.xuexiang.xui.widget.alpha.XUIAlphaTextView) bindings[35]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (cn.ralravik.view.MyItemView) bindings[34]
        , (cn.ralravik.view.MyItemView) bindings[23]
        , (cn.ralravik.view.MyItemView) bindings[26]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[37]
        , (cn.ralravik.view.MyItemView) bindings[28]
        , (android.widget.LinearLayout) bindings[8]
        , (cn.ralravik.view.MyItemView) bindings[21]
        , (cn.ralravik.view.MyItemView) bindings[24]
        , (cn.ralravik.view.MyItemView) bindings[30]
        , (cn.ralravik.view.MyItemView) bindings[31]
        , (cn.ralravik.view.MyItemView) bindings[22]
        , (cn.ralravik.view.MyItemView) bindings[27]
        , (cn.ralravik.view.MyItemView) bindings[16]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (cn.ralravik.view.MyItemView) bindings[20]
        , (android.view.View) bindings[36]
        , (cn.ralravik.view.MyItemView) bindings[32]
        , (cn.ralravik.view.MyItemView) bindings[25]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (cn.ralravik.view.MyItemView) bindings[14]
        , (cn.ralravik.view.MyItemView) bindings[33]
        );
    // Slot 0 holds the root passed to mapBindings, so this cast requires the layout's top element
    // to be a RelativeLayout.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings read from this view, then setRootTag stores this binding on
    // the root so a later lookup on the same view finds it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is ever set here. requestRebind() runs after the lock is released.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reads the 64-bit flag under the same lock that invalidateAll and executeBindings use, so a
   * concurrent set or clear is never seen half-written.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for any variable id and stores nothing, as this binding has no variable fields.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the dirty flag; with no expressions to evaluate, views keep whatever state
   * fragment code sets on them directly.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
