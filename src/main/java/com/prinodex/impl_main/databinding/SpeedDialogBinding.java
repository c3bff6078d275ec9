/*
 * Binding for the speed_dialog layout. It has no view fields, so callers use getRoot for the view,
 * and the factories only create or find the binding object.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class SpeedDialogBinding extends ViewDataBinding {
  public SpeedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpeedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SpeedDialogBinding>inflateInternal(inflater, R.layout.speed_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated detached and without a parent's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static SpeedDialogBinding bind(@NonNull View view) {
    // Expects the root of speed_dialog.
    return (SpeedDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.speed_dialog);
  }
}
