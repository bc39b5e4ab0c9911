/*
 * Exposes typed, non-null references to the views of the v2_fragment_equipment layout, so fragment
 * code can reach each device setting row, the device header and the unbind button without looking
 * them up by id. A concrete subclass fills the final fields once through the protected
 * constructor, so each instance stays tied to the one view tree it was built from. Callers get an
 * instance from the static inflate or bind factories. These pass this layout's resource id and a
 * binding component to ViewDataBinding and cast the result to this type.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.MyItemView;
import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * Abstract so that only a subclass that knows where each view sits in the inflated tree can build
 * it; the public fields are what fragment code compiles against.
 */
public abstract class V2FragmentEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final MyItemView alarmSetting;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyItemView appNotification;

  @NonNull
  public final MyItemView appSendMessage;

  @NonNull
  public final MyItemView applicationSettings;

  @NonNull
  public final MyItemView automaticHeartMonitoring;

  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final ProgressBar batteryPb;

  @NonNull
  public final XUIAlphaTextView btnUnbind;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView deviceIconBg;

  @NonNull
  public final LinearLayout deviceState;

  @NonNull
  public final MyItemView deviceUpdate;

  @NonNull
  public final MyItemView drinkRemind;

  @NonNull
  public final MyItemView findBracelet;

  @NonNull
  public final FrameLayout flDevice;

  @NonNull
  public final LinearLayout flRootview;

  @NonNull
  public final ImageView ivRichscan;

  @NonNull
  public final MyItemView liftWristBright;

  @NonNull
  public final LinearLayout llDeviceDes;

  @NonNull
  public final MyItemView markRemind;

  @NonNull
  public final MyItemView menstrualCycle;

  @NonNull
  public final MyItemView mivContacts;

  @NonNull
  public final MyItemView mivQrCode;

  @NonNull
  public final MyItemView musicControl;

  @NonNull
  public final MyItemView notDisturb;

  @NonNull
  public final MyItemView phoneCall;

  /**
   * Despite its name this is a CoordinatorLayout inside the layout, not the layout's outermost
   * view, which the implementing class holds separately.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MyItemView settingLong;

  @NonNull
  public final View settingMark;

  @NonNull
  public final MyItemView takePhoto;

  @NonNull
  public final MyItemView timeFormat;

  @NonNull
  public final TextView tvBindedDevicename;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final MyItemView watchFace;

  @NonNull
  public final MyItemView weatherSetting;

  /**
   * Stores each view exactly as given, so callers must pass them in this parameter order. Many
   * parameters share a type, such as the MyItemView rows, so a swapped pair would still compile
   * and wire the wrong row to a field. _localFieldCount tells the base class how many observed
   * fields to track.
   */
  protected V2FragmentEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addDevice, MyItemView alarmSetting, AppBarLayout appBar,
      MyItemView appNotification, MyItemView appSendMessage, MyItemView applicationSettings,
      MyItemView automaticHeartMonitoring, MyItemView backgroundPermission, ProgressBar batteryPb,
      XUIAlphaTextView btnUnbind, ImageView deviceIcon, ImageView deviceIconBg,
      LinearLayout deviceState, MyItemView deviceUpdate, MyItemView drinkRemind,
      MyItemView findBracelet, FrameLayout flDevice, LinearLayout flRootview, ImageView ivRichscan,
      MyItemView liftWristBright, LinearLayout llDeviceDes, MyItemView markRemind,
      MyItemView menstrualCycle, MyItemView mivContacts, MyItemView mivQrCode,
      MyItemView musicControl, MyItemView notDisturb, MyItemView phoneCall,
      CoordinatorLayout rootView, MyItemView settingLong, View settingMark,
      MyItemView takePhoto, MyItemView timeFormat, TextView tvBindedDevicename, TextView tvState,
      MyItemView watchFace, MyItemView weatherSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevice = addDevice;
    this.alarmSetting = alarmSetting;
    this.appBar = appBar;
    this.appNotification = appNotification;
    this.appSendMessage = appSendMessage;
    this.applicationSettings = applicationSettings;
    this.automaticHeartMonitoring = automaticHeartMonitoring;
    this.backgroundPermission = backgroundPermission;
    this.batteryPb = batteryPb;
    this.btnUnbind = btnUnbind;
    this.deviceIcon = deviceIcon;
    this.deviceIconBg = deviceIconBg;
    this.deviceState = deviceState;
    this.deviceUpdate = deviceUpdate;
    this.drinkRemind = drinkRemind;
    this.findBracelet = findBracelet;
    this.flDevice = flDevice;
    this.flRootview = flRootview;
    this.ivRichscan = ivRichscan;
    this.liftWristBright = liftWristBright;
    this.llDeviceDes = llDeviceDes;
    this.markRemind = markRemind;
    this.menstrualCycle = menstrualCycle;
    this.mivContacts = mivContacts;
    this.mivQrCode = mivQrCode;
    this.musicControl = musicControl;
    this.notDisturb = notDisturb;
    this.phoneCall = phoneCall;
    this.rootView = rootView;
    this.settingLong = settingLong;
    this.settingMark = settingMark;
    this.takePhoto = takePhoto;
    this.timeFormat = timeFormat;
    this.tvBindedDevicename = tvBindedDevicename;
    this.tvState = tvState;
    this.watchFace = watchFace;
    this.weatherSetting = weatherSetting;
  }

  /**
   * Uses the process-wide default binding component, so this gives the same result as passing that
   * default explicitly.
   */
  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root is not attached and the caller must add it to a view
   * tree itself.
   */
  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, so this matches the three-argument form with a
   * null root.
   */
  @Deprecated
  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (V2FragmentEquipmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_equipment, null, false, bindingComponent);
  }

  /**
   * Every inflate overload ends here. The cast relies on the binding built for this layout id
   * being of this type, as V2FragmentEquipmentBindingImpl is.
   */
  @Deprecated
  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (V2FragmentEquipmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_equipment, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from v2_fragment_equipment instead of inflating a new one; the
   * view must come from that layout, since its id is what ViewDataBinding.bind is given.
   */
  public static V2FragmentEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentEquipmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (V2FragmentEquipmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.v2_fragment_equipment);
  }
}
