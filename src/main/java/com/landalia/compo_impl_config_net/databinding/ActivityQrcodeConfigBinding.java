/*
 * Gives typed entry points to the QR-code config layout: both inflate overloads go through
 * inflateInternal with the layout's resource ID and the default binding component, and bind
 * attaches to an existing view of that layout. It exposes no view fields, only the root.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class ActivityQrcodeConfigBinding extends ViewDataBinding {
  public ActivityQrcodeConfigBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityQrcodeConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityQrcodeConfigBinding>inflateInternal(inflater, R.layout.activity_qrcode_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrcodeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root is returned detached.
    return inflate(inflater, null, false);
  }

  public static ActivityQrcodeConfigBinding bind(@NonNull View view) {
    return (ActivityQrcodeConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_qrcode_config);
  }
}
