/*
 * Holds the root view of the layout_monitor_title_bar layout and offers static entry points that
 * either inflate that layout or wrap a view already inflated from it. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one. Those overloads call ViewDataBinding.inflateInternal or bind with the layout's
 * resource id, then cast the concrete binding they get back to this type.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class LayoutMonitorTitleBarBinding extends ViewDataBinding {

  /**
   * The ConstraintLayout root of the layout, stored once by the constructor.
   */
  @NonNull
  public final ConstraintLayout clTitleBar;

  public LayoutMonitorTitleBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleBar = clTitleBar;
  }

  @NonNull
  public static LayoutMonitorTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMonitorTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMonitorTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToParent false return a detached hierarchy, so the caller must add
    // the root view to a container itself.
    return (LayoutMonitorTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_monitor_title_bar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMonitorTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return (LayoutMonitorTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_monitor_title_bar, root, attachToParent, component);
  }

  public static LayoutMonitorTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMonitorTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by the layout_monitor_title_bar resource id. The cast
    // assumes the view was inflated from that layout.
    return (LayoutMonitorTitleBarBinding)bind(component, view, R.layout.layout_monitor_title_bar);
  }
}
