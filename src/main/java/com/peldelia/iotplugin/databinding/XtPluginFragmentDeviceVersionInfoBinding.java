/*
 * Holds final references to the three SettingJumpView rows of the device version info layout,
 * named for firmware, hardware and SDK versions. inflate creates a new tree from
 * R.layout.xt_plugin_fragment_device_version_info, and bind attaches to a tree that already
 * exists. On both paths, overloads without a binding component fill in
 * DataBindingUtil.getDefaultComponent() before reaching ViewDataBinding.
 * XtPluginFragmentDeviceVersionInfoBindingImpl passes the views to the constructor once.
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
import com.peldelia.iotplugin.ui.widget.SettingJumpView;

public abstract class XtPluginFragmentDeviceVersionInfoBinding extends ViewDataBinding {
  @NonNull
  public final SettingJumpView firmwareVersion;

  @NonNull
  public final SettingJumpView tvHardwareVersion;

  @NonNull
  public final SettingJumpView tvSdkVersion;

  /**
   * The three views arrive in alphabetical field order, not layout order, so the subclass casts
   * its mapped slots to match this sequence.
   */
  public XtPluginFragmentDeviceVersionInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingJumpView firmwareVersion, SettingJumpView tvHardwareVersion,
      SettingJumpView tvSdkVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firmwareVersion = firmwareVersion;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvSdkVersion = tvSdkVersion;
  }

  @NonNull
  public static XtPluginFragmentDeviceVersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToParent true adds the inflated root to parent at once. With false, a non-null parent
   * still provides layout parameters.
   */
  @NonNull
  public static XtPluginFragmentDeviceVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDeviceVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<XtPluginFragmentDeviceVersionInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_device_version_info, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDeviceVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<XtPluginFragmentDeviceVersionInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_device_version_info, parent, attachToParent, bindingComponent);
  }

  /**
   * For a root view that something else inflated. The binding created is chosen by this layout id,
   * so the view should come from that layout.
   */
  public static XtPluginFragmentDeviceVersionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentDeviceVersionInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (XtPluginFragmentDeviceVersionInfoBinding)bind(bindingComponent, view, R.layout.xt_plugin_fragment_device_version_info);
  }
}
