/*
 * Gives typed, non-null references to the views of the v2_fragment_gps_sport_detail_map layout:
 * the map container, the GPS signal indicator, two title texts, three image buttons and an image.
 * A concrete subclass fills the final fields once through the protected constructor. Callers get
 * an instance from the static inflate or bind factories, which all end in ViewDataBinding with
 * this layout's resource id and cast the result to this type.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ralravik.view.GPSSignLevelView;
import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.yuedong.v2.gps.map.MapLayout;

public abstract class V2FragmentGpsSportDetailMapBinding extends ViewDataBinding {
  @NonNull
  public final XUIAlphaImageButton goTimer;

  @NonNull
  public final GPSSignLevelView gpsSignLevel;

  @NonNull
  public final XUIAlphaImageButton location;

  @NonNull
  public final XUIAlphaImageButton map;

  @NonNull
  public final MapLayout mapLayout;

  @NonNull
  public final TextView tvGpsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView view;

  /**
   * Parameters must arrive in this order. goTimer, location and map are all XUIAlphaImageButton,
   * and tvGpsTitle and tvTitle are both TextView, so a swap would compile but bind the wrong view.
   */
  protected V2FragmentGpsSportDetailMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XUIAlphaImageButton goTimer, GPSSignLevelView gpsSignLevel,
      XUIAlphaImageButton location, XUIAlphaImageButton map, MapLayout mapLayout,
      TextView tvGpsTitle, TextView tvTitle, ImageView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goTimer = goTimer;
    this.gpsSignLevel = gpsSignLevel;
    this.location = location;
    this.map = map;
    this.mapLayout = mapLayout;
    this.tvGpsTitle = tvGpsTitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root in a
   * container.
   */
  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (V2FragmentGpsSportDetailMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_map, null, false, bindingComponent);
  }

  /**
   * Every inflate overload funnels here, and the layout id passed on decides which views are
   * mapped.
   */
  @Deprecated
  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (V2FragmentGpsSportDetailMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_map, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static V2FragmentGpsSportDetailMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentGpsSportDetailMapBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (V2FragmentGpsSportDetailMapBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.v2_fragment_gps_sport_detail_map);
  }
}
