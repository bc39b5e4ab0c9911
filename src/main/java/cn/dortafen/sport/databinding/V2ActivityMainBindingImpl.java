/*
 * Looks up the tab layout by id while mapping the layout's views and passes it, cast, to the typed
 * base class.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2ActivityMainBindingImpl extends V2ActivityMainBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the tabs are slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabs, 1);
  }

  public V2ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array holds 2 slots, one more than the highest index in the map; adding a view means
    // raising both this size and the map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private V2ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast throws if the view with that id is not a TabLayout.
    super(bindingComponent, root, (com.google.android.material.tabs.TabLayout) bindings[1]);
  }
}
