/*
 * Wraps a layout that exposes one view, a VerticalMonitorVideoViewContainer, as the final
 * container field. The static factories either inflate layout_vertical_monitor_videoview_container
 * through the library's inflateInternal or wrap an existing root view through the base bind. Each
 * uses the default component unless a component is passed. The concrete subclass assigns container
 * once in the constructor, before the binding is returned to the caller.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.VerticalMonitorVideoViewContainer;

public abstract class LayoutVerticalMonitorVideoviewContainerBinding extends ViewDataBinding {
  @NonNull
  public final VerticalMonitorVideoViewContainer container;

  /**
   * Stores the view found by the subclass; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  public LayoutVerticalMonitorVideoviewContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerticalMonitorVideoViewContainer container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static LayoutVerticalMonitorVideoviewContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVerticalMonitorVideoviewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVerticalMonitorVideoviewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the container is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<LayoutVerticalMonitorVideoviewContainerBinding>inflateInternal(inflater, R.layout.layout_vertical_monitor_videoview_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVerticalMonitorVideoviewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view comes back detached.
    return ViewDataBinding.<LayoutVerticalMonitorVideoviewContainerBinding>inflateInternal(inflater, R.layout.layout_vertical_monitor_videoview_container, null, false, component);
  }

  public static LayoutVerticalMonitorVideoviewContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVerticalMonitorVideoviewContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding by this layout id; the cast assumes view is the root of
    // this layout.
    return (LayoutVerticalMonitorVideoviewContainerBinding)bind(component, view, R.layout.layout_vertical_monitor_videoview_container);
  }
}
