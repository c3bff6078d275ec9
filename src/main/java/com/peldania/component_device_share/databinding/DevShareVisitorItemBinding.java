/*
 * Abstract data binding for the dev_share_visitor_item layout, which ShareGuestAdapter inflates
 * for every guest row. The inflate overloads go through ViewDataBinding.inflateInternal with the
 * default component, and bind passes the view and layout id to the library; the cast expects a
 * binding of this type.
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

public abstract class DevShareVisitorItemBinding extends ViewDataBinding {
  public DevShareVisitorItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DevShareVisitorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DevShareVisitorItemBinding>inflateInternal(inflater, R.layout.dev_share_visitor_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevShareVisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, as RecyclerView rows are added by the list
    // itself.
    return inflate(inflater, null, false);
  }

  public static DevShareVisitorItemBinding bind(@NonNull View view) {
    return (DevShareVisitorItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dev_share_visitor_item);
  }
}
