/*
 * Gives typed, final access to the fifteen views of the title-center layout, along with static
 * factories that create or attach a binding for layout_title_center. Callers either inflate a new
 * view tree, optionally under a parent, or wrap a view that is already the root of this layout.
 * Every path ends in the library's inflateInternal or bind with this layout's id. The concrete
 * subclass fills every field before the object reaches the caller, and no field is reassigned
 * later.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.widget_battery.BatteryStateView;
import com.landalia.widget_common.recycleview.NoClickRecyclerView;

/**
 * Abstract: it holds fields and factories only, while view lookup and the rebind cycle live in the
 * subclass.
 */
public abstract class LayoutTitleCenterBinding extends ViewDataBinding {
  @NonNull
  public final BatteryStateView batteryView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clDeviceName;

  /**
   * The layout root; the subclass passes bindings[0] here.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final AppCompatImageView ivWorkMode;

  @NonNull
  public final LinearLayout llSignalSpeed;

  @NonNull
  public final NoClickRecyclerView rvDeviceIcon;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvEventTitle;

  @NonNull
  public final AppCompatTextView tvKb;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvWatchSpeed;

  /**
   * Parameters follow the field names in alphabetical order, not their slot order, so each view
   * must be passed to its matching name. For example, batteryView comes from slot 12 and clTitle
   * from slot 0.
   */
  public LayoutTitleCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatteryStateView batteryView, ConstraintLayout clBottom, ConstraintLayout clDeviceName,
      ConstraintLayout clTitle, AppCompatImageView ivDown, ImageView ivSingle,
      AppCompatImageView ivWorkMode, LinearLayout llSignalSpeed, NoClickRecyclerView rvDeviceIcon,
      AppCompatTextView tvBattery, AppCompatTextView tvDeviceName, AppCompatTextView tvEventTitle,
      AppCompatTextView tvKb, AppCompatTextView tvSpeed, AppCompatTextView tvWatchSpeed) {
    // _localFieldCount sets how many observable fields the base class tracks; the subclass passes
    // 0, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.clBottom = clBottom;
    this.clDeviceName = clDeviceName;
    this.clTitle = clTitle;
    this.ivDown = ivDown;
    this.ivSingle = ivSingle;
    this.ivWorkMode = ivWorkMode;
    this.llSignalSpeed = llSignalSpeed;
    this.rvDeviceIcon = rvDeviceIcon;
    this.tvBattery = tvBattery;
    this.tvDeviceName = tvDeviceName;
    this.tvEventTitle = tvEventTitle;
    this.tvKb = tvKb;
    this.tvSpeed = tvSpeed;
    this.tvWatchSpeed = tvWatchSpeed;
  }

  @NonNull
  public static LayoutTitleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the two-argument overload with the app-wide default component, which is
    // null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default component; only the parent handling differs from the overload above.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root becomes the parent of the inflated title view; with false, root
    // only lends layout parameters.
    return ViewDataBinding.<LayoutTitleCenterBinding>inflateInternal(inflater, R.layout.layout_title_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTitleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent-specific layout parameters.
    return ViewDataBinding.<LayoutTitleCenterBinding>inflateInternal(inflater, R.layout.layout_title_center, null, false, component);
  }

  public static LayoutTitleCenterBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by this layout id; the cast relies on view being the root
    // of a layout_title_center inflation.
    return (LayoutTitleCenterBinding)bind(component, view, R.layout.layout_title_center);
  }
}
