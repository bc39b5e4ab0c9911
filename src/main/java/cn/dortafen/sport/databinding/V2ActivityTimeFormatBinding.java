/*
 * Holds final typed references to two radio groups that the subclass finds in the layout and
 * passes in.
 */
package cn.dortafen.sport.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

/**
 * Typed view references for v2_activity_time_format.
 */
public abstract class V2ActivityTimeFormatBinding extends RootOnlyBinding {
  @NonNull
  public final RadioGroup rgTimeFormat;

  @NonNull
  public final RadioGroup rgDateFormat;

  /**
   * The order of the two groups matters: the subclass passes slot 1 first and slot 2 second.
   */
  protected V2ActivityTimeFormatBinding(Object _bindingComponent, View _root,
      RadioGroup rgTimeFormat, RadioGroup rgDateFormat) {
    super(_bindingComponent, _root);
    this.rgTimeFormat = rgTimeFormat;
    this.rgDateFormat = rgDateFormat;
  }
}
