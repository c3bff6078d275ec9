/*
 * Gives typed access to three views of the activity_main_monitor layout: the root
 * LinearLayoutCompat, a FrameLayout container and a plain View for the status bar area. It also
 * provides static factories that create the binding. Each non-deprecated factory supplies
 * DataBindingUtil's default component and delegates to a deprecated overload. That overload calls
 * ViewDataBinding's bind or inflateInternal with this layout id and casts the result.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class ActivityMainMonitorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat clRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View viewStatusBar;

  /**
   * Receives the root and child views already looked up by a subclass; clRoot is the layout's root
   * itself.
   */
  public ActivityMainMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat clRoot, FrameLayout flContainer, View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flContainer = flContainer;
    this.viewStatusBar = viewStatusBar;
  }

  public static ActivityMainMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated tree to root; false leaves it detached, with root, if
   * non-null, only giving layout parameters.
   */
  @NonNull
  public static ActivityMainMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainMonitorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMainMonitorBinding)bind(component, view, R.layout.activity_main_monitor);
  }

  @Deprecated
  @NonNull
  public static ActivityMainMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMainMonitorBinding)inflateInternal(inflater, R.layout.activity_main_monitor, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false via the component-taking overload.
   */
  @NonNull
  public static ActivityMainMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainMonitorBinding)inflateInternal(inflater, R.layout.activity_main_monitor, null, false, component);
  }
}
