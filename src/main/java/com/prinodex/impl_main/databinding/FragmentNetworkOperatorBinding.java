package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public abstract class FragmentNetworkOperatorBinding extends ViewDataBinding {
  @NonNull
  public final View icon;

  @NonNull
  public final View save;

  @NonNull
  public final View titleTimeProtect;

  public FragmentNetworkOperatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View icon,
      View save,
      View titleTimeProtect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.save = save;
    this.titleTimeProtect = titleTimeProtect;
  }

  @NonNull
  public static FragmentNetworkOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNetworkOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNetworkOperatorBinding>inflateInternal(inflater, R.layout.fragment_network_operator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetworkOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNetworkOperatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNetworkOperatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNetworkOperatorBinding)bind(component, view, R.layout.fragment_network_operator);
  }
}
