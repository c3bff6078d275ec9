/*
 * Holds typed references to the six id-bearing views of the activity_guard_event layout, so
 * callers reach them without view lookups. The static inflate and bind methods both go through the
 * data binding library with its default binding component. The library builds the concrete
 * subclass, which fills these final fields once through the constructor. Whether a caller inflates
 * a fresh tree or binds one that is already inflated, it gets back this same abstract type.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.landalia.compo_impl_cloud.R;
import com.landalia.impl_monitor.ui.widget.MonitorStatusView;

public abstract class ActivityGuardEventBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvVipIcon;

  @NonNull
  public final AppCompatTextView tvDevName;

  @NonNull
  public final View viewNavigationBar;

  @NonNull
  public final MonitorStatusView viewStatus;

  @NonNull
  public final ViewPager2 vpEvent;

  /**
   * Fields are assigned in parameter order. The subclass passes each view cast from its slot in
   * the mapped array, so the parameter order must match that slot order.
   */
  public ActivityGuardEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack,
      RecyclerView rvVipIcon,
      AppCompatTextView tvDevName,
      View viewNavigationBar,
      MonitorStatusView viewStatus,
      ViewPager2 vpEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvVipIcon = rvVipIcon;
    this.tvDevName = tvDevName;
    this.viewNavigationBar = viewNavigationBar;
    this.viewStatus = viewStatus;
    this.vpEvent = vpEvent;
  }

  @NonNull
  public static ActivityGuardEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityGuardEventBinding>inflateInternal(inflater, R.layout.activity_guard_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGuardEventBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new tree detached, and LayoutInflater then
    // ignores the root element's layout parameters.
    return inflate(inflater, null, false);
  }

  public static ActivityGuardEventBinding bind(@NonNull View view) {
    return (ActivityGuardEventBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_guard_event);
  }
}
