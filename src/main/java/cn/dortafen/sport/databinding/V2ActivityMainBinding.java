/*
 * Keeps a final typed reference to the layout's tab strip, passed in by the subclass once the
 * shared base has tagged the root.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * Typed view references for v2_activity_main.
 */
public abstract class V2ActivityMainBinding extends RootOnlyBinding {
  @NonNull
  public final TabLayout tabs;

  protected V2ActivityMainBinding(Object _bindingComponent, View _root, TabLayout tabs) {
    super(_bindingComponent, _root);
    this.tabs = tabs;
  }
}
