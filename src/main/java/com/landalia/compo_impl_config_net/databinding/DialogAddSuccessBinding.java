/*
 * Holds the views of the add-success dialog layout (a camera image, a device-name label and two
 * text actions) as final fields, and offers inflate and bind factories keyed to
 * R.layout.dialog_add_success with the default binding component. The shorter inflate delegates to
 * the longer one with no parent.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class DialogAddSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final AppCompatTextView tvDevName;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvToMonitor;

  public DialogAddSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCamera,
      AppCompatTextView tvDevName,
      TextView tvLater,
      TextView tvToMonitor) {
    // The parent setup runs before the view fields are assigned, as Java requires for a super
    // call.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCamera = ivCamera;
    this.tvDevName = tvDevName;
    this.tvLater = tvLater;
    this.tvToMonitor = tvToMonitor;
  }

  @NonNull
  public static DialogAddSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogAddSuccessBinding>inflateInternal(inflater, R.layout.dialog_add_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAddSuccessBinding bind(@NonNull View view) {
    // Pass only the root view of this dialog layout, because the cast assumes the binding returned
    // is for this layout.
    return (DialogAddSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_add_success);
  }
}
