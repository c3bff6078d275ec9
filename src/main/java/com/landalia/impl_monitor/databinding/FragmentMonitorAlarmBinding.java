/*
 * Wraps the fragment_monitor_alarm layout, whose single bound view is a FrameLayout exposed as
 * flRoot. Callers get an instance through the static bind or inflate methods. The overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads that take one. Those overloads resolve R.layout.fragment_monitor_alarm and
 * cast the result to this type.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class FragmentMonitorAlarmBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  /**
   * _localFieldCount tells the base class how many observable fields to track. flRoot is stored
   * exactly as passed, so the subclass must supply the view it located.
   */
  public FragmentMonitorAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
  }

  public static FragmentMonitorAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMonitorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonitorAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMonitorAlarmBinding)bind(component, view, R.layout.fragment_monitor_alarm);
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMonitorAlarmBinding)inflateInternal(inflater, R.layout.fragment_monitor_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonitorAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root FrameLayout gets no layout
    // parameters from a container until the caller adds it somewhere.
    return (FragmentMonitorAlarmBinding)inflateInternal(inflater, R.layout.fragment_monitor_alarm, null, false, component);
  }
}
