/*
 * Finds the three views by resource id in one pass over the layout and hands them, cast to their
 * types, to the typed base.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityEcgBindingImpl extends V2ActivityEcgBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; it is shared by all
   * instances and built once.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_ecg_status, 1);
    sViewsWithIds.put(R.id.btn_ecg, 2);
    sViewsWithIds.put(R.id.tv_ecg_value, 3);
  }

  public V2ActivityEcgBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has four slots: slot 0 holds the root, slots 1 to 3 the ids mapped above; a slot
    // changed in the map must match the cast in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private V2ActivityEcgBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[1],
        (android.widget.Button) bindings[2], (android.widget.TextView) bindings[3]);
  }
}
