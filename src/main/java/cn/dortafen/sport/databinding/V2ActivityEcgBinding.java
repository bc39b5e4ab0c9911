/*
 * Holds final typed references to three views, two text views and a button, which the subclass
 * passes in after mapping the layout.
 */
package cn.dortafen.sport.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Typed view references for v2_activity_ecg.
 */
public abstract class V2ActivityEcgBinding extends RootOnlyBinding {
  @NonNull
  public final TextView tvEcgStatus;

  @NonNull
  public final Button btnEcg;

  @NonNull
  public final TextView tvEcgValue;

  protected V2ActivityEcgBinding(Object _bindingComponent, View _root, TextView tvEcgStatus,
      Button btnEcg, TextView tvEcgValue) {
    // The base constructor queues a rebind before these fields are assigned; that rebind only
    // clears the dirty flag and reads no view.
    super(_bindingComponent, _root);
    this.tvEcgStatus = tvEcgStatus;
    this.btnEcg = btnEcg;
    this.tvEcgValue = tvEcgValue;
  }
}
