/*
 * Gives typed, final references to the twelve identified views of the device network info layout:
 * nine SettingJumpView rows, one SettingSwitchView, one FrameLayout and one AppCompatTextView.
 * Callers get an instance in one of two ways: inflate builds the tree from
 * R.layout.xt_plugin_fragment_device_net_info, and bind wraps a root that is already inflated from
 * that layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the overloads that take one, so every path ends in the ViewDataBinding helpers.
 * XtPluginFragmentDeviceNetInfoBindingImpl supplies the views to the constructor, and the fields
 * keep them from then on.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public abstract class XtPluginFragmentDeviceNetInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView idCopyTv;

  @NonNull
  public final SettingJumpView tvBssid;

  @NonNull
  public final SettingJumpView tvIccid;

  @NonNull
  public final SettingJumpView tvIpAddress;

  @NonNull
  public final SettingJumpView tvLinkQuality;

  @NonNull
  public final SettingJumpView tvMacAddress;

  @NonNull
  public final SettingJumpView tvRssi;

  @NonNull
  public final SettingJumpView tvSignalStrength;

  @NonNull
  public final SettingJumpView tvWifiStrength;

  @NonNull
  public final SettingJumpView tvWlanName;

  @NonNull
  public final SettingSwitchView wifiToWall;

  @NonNull
  public final FrameLayout wifiToWallLayout;

  /**
   * Each view is stored exactly as passed, and the parameters follow the alphabetical order of the
   * field names, not the order of the views in the layout. _localFieldCount goes to the parent
   * unchanged.
   */
  public XtPluginFragmentDeviceNetInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView idCopyTv, SettingJumpView tvBssid,
      SettingJumpView tvIccid, SettingJumpView tvIpAddress, SettingJumpView tvLinkQuality,
      SettingJumpView tvMacAddress, SettingJumpView tvRssi, SettingJumpView tvSignalStrength,
      SettingJumpView tvWifiStrength, SettingJumpView tvWlanName, SettingSwitchView wifiToWall,
      FrameLayout wifiToWallLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCopyTv = idCopyTv;
    this.tvBssid = tvBssid;
    this.tvIccid = tvIccid;
    this.tvIpAddress = tvIpAddress;
    this.tvLinkQuality = tvLinkQuality;
    this.tvMacAddress = tvMacAddress;
    this.tvRssi = tvRssi;
    this.tvSignalStrength = tvSignalStrength;
    this.tvWifiStrength = tvWifiStrength;
    this.tvWlanName = tvWlanName;
    this.wifiToWall = wifiToWall;
    this.wifiToWallLayout = wifiToWallLayout;
  }

  @NonNull
  public static XtPluginFragmentDeviceNetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null parent lets the inflater take layout parameters from it, and attachToParent true
   * also adds the new root to that parent, as with LayoutInflater.inflate.
   */
  @NonNull
  public static XtPluginFragmentDeviceNetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDeviceNetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and attachToParent false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<XtPluginFragmentDeviceNetInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_device_net_info, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDeviceNetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<XtPluginFragmentDeviceNetInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_device_net_info, parent, attachToParent, bindingComponent);
  }

  /**
   * For a view inflated elsewhere. The binding is looked up by this layout id, so the view should
   * be the root of xt_plugin_fragment_device_net_info.
   */
  public static XtPluginFragmentDeviceNetInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentDeviceNetInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (XtPluginFragmentDeviceNetInfoBinding)bind(bindingComponent, view, R.layout.xt_plugin_fragment_device_net_info);
  }
}
