/*
 * Wraps layout_guard_area, whose only named view is the ConstraintLayout clParent, and inflates or
 * binds that layout through the default DataBindingComponent.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class LayoutGuardAreaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * LayoutGuardAreaBindingImpl passes 0 observable fields and the view it finds at slot 1.
   */
  public LayoutGuardAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
  }

  @NonNull
  public static LayoutGuardAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutGuardAreaBinding>inflateInternal(inflater, R.layout.layout_guard_area, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGuardAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated view detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static LayoutGuardAreaBinding bind(@NonNull View view) {
    // The view must be the root of layout_guard_area.
    return (LayoutGuardAreaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_guard_area);
  }
}
