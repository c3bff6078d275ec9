/*
 * Provides the inflate and bind entry points for the config_activity_loading layout. It declares
 * no view fields, so callers reach only the root, through getRoot. Every path ends in a
 * ViewDataBinding helper keyed by R.layout.config_activity_loading.
 */
package com.gw.cp_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public abstract class ConfigActivityLoadingBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no views to store.
   */
  public ConfigActivityLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot decides whether the inflated layout joins root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ConfigActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigActivityLoadingBinding>inflateInternal(inflater, R.layout.config_activity_loading, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root has no layout parameters yet.
   */
  @NonNull
  public static ConfigActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigActivityLoadingBinding>inflateInternal(inflater, R.layout.config_activity_loading, null, false, component);
  }

  /**
   * The view must come from config_activity_loading, because the lookup uses that layout id.
   */
  public static ConfigActivityLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigActivityLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfigActivityLoadingBinding)bind(component, view, R.layout.config_activity_loading);
  }
}
