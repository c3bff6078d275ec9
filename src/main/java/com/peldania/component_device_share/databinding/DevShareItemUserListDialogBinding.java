/*
 * Base type for the user list dialog item binding. The static inflate methods inflate
 * dev_share_item_user_list_dialog, and bind wraps an existing view, both with the default
 * DataBindingComponent. DevShareItemUserListDialogBindingImpl supplies the binding behaviour.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_device_share.R;

public abstract class DevShareItemUserListDialogBinding extends ViewDataBinding {
  public DevShareItemUserListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DevShareItemUserListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is returned
    // unattached.
    return ViewDataBinding.<DevShareItemUserListDialogBinding>inflateInternal(inflater, R.layout.dev_share_item_user_list_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevShareItemUserListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  public static DevShareItemUserListDialogBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from dev_share_item_user_list_dialog.
    return (DevShareItemUserListDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dev_share_item_user_list_dialog);
  }
}
