/*
 * Builds the GPS sport detail map binding from an inflated tree. The static id table gives each of
 * eight views a slot, mapBindings fills a nine-entry array with the root FrameLayout in slot 0,
 * and the private constructor passes slots 1 to 8 to the parent in parameter order rather than
 * slot order. There are no variables, so rebinding only sets and clears a dirty flag under the
 * instance lock.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public class V2FragmentGpsSportDetailMapBindingImpl extends V2FragmentGpsSportDetailMapBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.map_layout, 1);
    sViewsWithIds.put(R.id.tv_gps_title, 2);
    sViewsWithIds.put(R.id.gps_sign_level, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.map, 5);
    sViewsWithIds.put(R.id.location, 6);
    sViewsWithIds.put(R.id.go_timer, 7);
    sViewsWithIds.put(R.id.view, 8);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout rootLayout;

  public V2FragmentGpsSportDetailMapBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 9 is the highest slot, 8, plus one for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private V2FragmentGpsSportDetailMapBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow parameter order, so goTimer comes first but reads slot 7, and mapLayout reads
    // slot 1.
    super(bindingComponent, root, 0
        , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[7]
        , (cn.ralravik.view.GPSSignLevelView) bindings[3]
        , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[6]
        , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[5]
        , (com.yuedong.v2.gps.map.MapLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single dirty bit under the lock; the rebind request below runs after the lock is
      // released.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Just clears the flag; there is no binding expression to run.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
