/*
 * Holds typed references to the housekeeping-time screen's root FrameLayout, content
 * ConstraintLayout and three jump views, and offers static factories for
 * xt_plugin_fragment_housekeeping_time. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those deprecated
 * overloads call inflateInternal with this layout id. bind wraps an already inflated view and
 * casts the binding the library returns for this layout.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;

public abstract class XtPluginFragmentHousekeepingTimeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout idContentLayout;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final SettingJumpView sjvEndTime;

  @NonNull
  public final SettingJumpView sjvRepeat;

  @NonNull
  public final SettingJumpView sjvStartTime;

  /**
   * Every view is stored once in a final field, so these references stay the same for the
   * binding's lifetime. The local field count is handed to ViewDataBinding unchanged.
   */
  public XtPluginFragmentHousekeepingTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout idContentLayout, FrameLayout idRootLayout,
      SettingJumpView sjvEndTime, SettingJumpView sjvRepeat, SettingJumpView sjvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idContentLayout = idContentLayout;
    this.idRootLayout = idRootLayout;
    this.sjvEndTime = sjvEndTime;
    this.sjvRepeat = sjvRepeat;
    this.sjvStartTime = sjvStartTime;
  }

  @NonNull
  public static XtPluginFragmentHousekeepingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent, false for attaching, and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentHousekeepingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return ViewDataBinding.<XtPluginFragmentHousekeepingTimeBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_housekeeping_time, null, false, component);
  }

  @NonNull
  public static XtPluginFragmentHousekeepingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and the root is added to the parent only
    // when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentHousekeepingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentHousekeepingTimeBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_housekeeping_time, parent, attachToParent, component);
  }

  public static XtPluginFragmentHousekeepingTimeBinding bind(@NonNull View view) {
    // Resolves the binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentHousekeepingTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from xt_plugin_fragment_housekeeping_time.
    return (XtPluginFragmentHousekeepingTimeBinding)bind(component, view, R.layout.xt_plugin_fragment_housekeeping_time);
  }
}
