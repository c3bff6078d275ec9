/*
 * Abstract data binding for the dev_share_permission_item_function layout, with static factories
 * that either inflate that layout or wrap a view that is already inflated. Both inflate overloads
 * end in ViewDataBinding.inflateInternal with the default binding component. bind hands the view
 * and layout id to the library lookup, and the cast expects the binding it returns to be of this
 * type.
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

public abstract class DevSharePermissionItemFunctionBinding extends ViewDataBinding {
  public DevSharePermissionItemFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DevSharePermissionItemFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DevSharePermissionItemFunctionBinding>inflateInternal(inflater, R.layout.dev_share_permission_item_function, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevSharePermissionItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DevSharePermissionItemFunctionBinding bind(@NonNull View view) {
    return (DevSharePermissionItemFunctionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dev_share_permission_item_function);
  }
}
