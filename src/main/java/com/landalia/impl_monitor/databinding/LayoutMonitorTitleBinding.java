/*
 * Exposes the back and setting image views of the layout_monitor_title layout, plus the nested
 * binding of its included title-center layout. Static inflate overloads without a component pass
 * DataBindingUtil's default component on. The overloads that take a component inflate
 * R.layout.layout_monitor_title through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from the same layout. Each result is cast to this abstract type, though the
 * instance is its concrete subclass.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class LayoutMonitorTitleBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSetting;

  /**
   * Binding object of the included layout rather than a plain view, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutTitleCenterBinding titleCenter;

  public LayoutMonitorTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivSetting, LayoutTitleCenterBinding titleCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.titleCenter = titleCenter;
  }

  @NonNull
  public static LayoutMonitorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMonitorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMonitorTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToParent false return a detached hierarchy that the caller must
    // attach itself.
    return (LayoutMonitorTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_monitor_title, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMonitorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return (LayoutMonitorTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_monitor_title, root, attachToParent, component);
  }

  public static LayoutMonitorTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMonitorTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMonitorTitleBinding)bind(component, view, R.layout.layout_monitor_title);
  }
}
