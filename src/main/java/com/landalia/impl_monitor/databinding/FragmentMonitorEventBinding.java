/*
 * Declares typed handles for the fragment_monitor_event layout: a root ConstraintLayout, four
 * widgets, and eventRecyclerView. eventRecyclerView is itself a binding for an included layout,
 * not a view. A subclass locates these and passes them to the constructor. The static bind and
 * inflate methods supply DataBindingUtil's default component when none is given and name
 * R.layout.fragment_monitor_event.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview;
import com.landalia.widget_event_type_view.EventTypeView;
import com.landalia.widget_open_guard_view.KeyBoardOpenGuardView;

public abstract class FragmentMonitorEventBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEvent;

  /**
   * A nested binding, not a View: its widgets are reached through its own fields and its root view
   * through getRoot(), and its pending work runs during this binding's pass.
   */
  @NonNull
  public final LayoutMonitorRecyclerViewBinding eventRecyclerView;

  @NonNull
  public final GwHorizontalScrollview eventScroll;

  @NonNull
  public final AppCompatImageView ivShowMore;

  @NonNull
  public final EventTypeView viewEventType;

  @NonNull
  public final KeyBoardOpenGuardView viewOpenGuard;

  /**
   * _localFieldCount counts observed fields; the subclass passes 1 so the included binding can be
   * tracked as field 0.
   */
  public FragmentMonitorEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEvent, LayoutMonitorRecyclerViewBinding eventRecyclerView,
      GwHorizontalScrollview eventScroll, AppCompatImageView ivShowMore,
      EventTypeView viewEventType, KeyBoardOpenGuardView viewOpenGuard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEvent = clEvent;
    this.eventRecyclerView = eventRecyclerView;
    this.eventScroll = eventScroll;
    this.ivShowMore = ivShowMore;
    this.viewEventType = viewEventType;
    this.viewOpenGuard = viewOpenGuard;
  }

  public static FragmentMonitorEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMonitorEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonitorEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing tree; the view must be the root of a fragment_monitor_event layout for the
    // cast to this type to hold.
    return (FragmentMonitorEventBinding)bind(component, view, R.layout.fragment_monitor_event);
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMonitorEventBinding)inflateInternal(inflater, R.layout.fragment_monitor_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonitorEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must add the returned root to a
    // container itself.
    return (FragmentMonitorEventBinding)inflateInternal(inflater, R.layout.fragment_monitor_event, null, false, component);
  }
}
