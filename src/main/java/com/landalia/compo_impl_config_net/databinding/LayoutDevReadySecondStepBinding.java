/*
 * Exposes a single DeviceConnectView, llConnect, from the dev-ready second-step layout. Static
 * methods create the binding by inflating R_2.layout.layout_dev_ready_second_step or by binding a
 * view already built from it. The overloads without a component delegate to the ones with a
 * component, using DataBindingUtil's default.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;
import com.landalia.compo_impl_confignet.view.DeviceConnectView;

public abstract class LayoutDevReadySecondStepBinding extends ViewDataBinding {
  @NonNull
  public final DeviceConnectView llConnect;

  /**
   * Stores the view the subclass found in slot 1. The superclass keeps the root and the field
   * count.
   */
  public LayoutDevReadySecondStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DeviceConnectView llConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llConnect = llConnect;
  }

  @NonNull
  public static LayoutDevReadySecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDevReadySecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDevReadySecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent. When attachToRoot is true the result is added to that
    // parent.
    return ViewDataBinding.<LayoutDevReadySecondStepBinding>inflateInternal(inflater, R_2.layout.layout_dev_ready_second_step, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDevReadySecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return a detached root the caller must place itself.
    return ViewDataBinding.<LayoutDevReadySecondStepBinding>inflateInternal(inflater, R_2.layout.layout_dev_ready_second_step, null, false, component);
  }

  public static LayoutDevReadySecondStepBinding bind(@NonNull View view) {
    // Uses the current default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDevReadySecondStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_dev_ready_second_step.
    return (LayoutDevReadySecondStepBinding)bind(component, view, R_2.layout.layout_dev_ready_second_step);
  }
}
