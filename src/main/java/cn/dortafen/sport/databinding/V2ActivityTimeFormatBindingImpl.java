/*
 * Finds both radio groups by resource id in a single mapping pass and passes them, cast, to the
 * typed base in slot order.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityTimeFormatBindingImpl extends V2ActivityTimeFormatBinding {
  /**
   * Maps the two group ids to slots 1 and 2; slot 0 is left for the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rg_time_format, 1);
    sViewsWithIds.put(R.id.rg_date_format, 2);
  }

  public V2ActivityTimeFormatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root plus the two groups; raising the highest slot in the map requires raising
    // this count, or mapBindings writes past the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private V2ActivityTimeFormatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts throw if either id belongs to a view that is not a RadioGroup.
    super(bindingComponent, root, (android.widget.RadioGroup) bindings[1],
        (android.widget.RadioGroup) bindings[2]);
  }
}
