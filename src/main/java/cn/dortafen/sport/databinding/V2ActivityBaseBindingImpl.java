/*
 * Minimal binding: the constructor tags the root and flags all bindings pending until the first
 * rebind pass sets the flag to zero.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class V2ActivityBaseBindingImpl extends RootOnlyBinding {
  public V2ActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
