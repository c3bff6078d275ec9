/*
 * Abstract data binding for the dev_share_permission_item_title layout, with static factories that
 * inflate the layout or wrap an existing view. The inflate overloads go through
 * ViewDataBinding.inflateInternal with the default component, while bind passes the layout id to
 * the library, and the cast needs the result to be of this type.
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

public abstract class DevSharePermissionItemTitleBinding extends ViewDataBinding {
  public DevSharePermissionItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DevSharePermissionItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DevSharePermissionItemTitleBinding>inflateInternal(inflater, R.layout.dev_share_permission_item_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevSharePermissionItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached from any parent, so a caller adding the root to a
    // container gives it layout params then.
    return inflate(inflater, null, false);
  }

  public static DevSharePermissionItemTitleBinding bind(@NonNull View view) {
    return (DevSharePermissionItemTitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dev_share_permission_item_title);
  }
}
