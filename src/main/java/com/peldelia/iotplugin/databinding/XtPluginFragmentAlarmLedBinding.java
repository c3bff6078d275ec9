/*
 * Exposes the xt_plugin_fragment_alarm_led layout as one SettingSwitchView and two
 * SettingJumpViews through final fields. Callers inflate or bind through the static overloads.
 * Those without a component argument supply DataBindingUtil's default one and delegate to the
 * deprecated versions. The deprecated versions hand the layout id to ViewDataBinding so it builds
 * the matching implementation.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginFragmentAlarmLedBinding extends ViewDataBinding {
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingSwitchView alarmLedSwitch;

  /**
   * alarmLedEvent and alarmLedTime share a type, so only the field name tells them apart; swapping
   * their constructor arguments would still compile.
   */
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingJumpView alarmLedEvent;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.SettingJumpView alarmLedTime;

  /**
   * Arguments are stored in the given order; the implementation fills them from slots 1, 2 and 3.
   */
  public XtPluginFragmentAlarmLedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.SettingSwitchView alarmLedSwitch,
      com.peldelia.iotplugin.ui.widget.SettingJumpView alarmLedEvent,
      com.peldelia.iotplugin.ui.widget.SettingJumpView alarmLedTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmLedSwitch = alarmLedSwitch;
    this.alarmLedEvent = alarmLedEvent;
    this.alarmLedTime = alarmLedTime;
  }

  @NonNull
  public static XtPluginFragmentAlarmLedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentAlarmLedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentAlarmLedBinding bind(@NonNull View view) {
    // Works on an already inflated view of this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAlarmLedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentAlarmLedBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_alarm_led, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentAlarmLedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<XtPluginFragmentAlarmLedBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_alarm_led, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentAlarmLedBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginFragmentAlarmLedBinding)bind(component, view, R.layout.xt_plugin_fragment_alarm_led);
  }
}
