/*
 * Declares the typed view fields of the device information layout and the static ways to create or
 * attach them. The inflate overloads funnel into ViewDataBinding.inflateInternal with
 * R.layout.xt_plugin_fragment_device_info, and the bind overloads into ViewDataBinding.bind with
 * the same id, so the library picks the concrete subclass from the layout. Thirteen of the fifteen
 * fields are SettingJumpView rows and the other two are AppCompatTextView. All of them are final
 * and assigned once by the constructor.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;

public abstract class XtPluginFragmentDeviceInfoBinding extends ViewDataBinding {
  /**
   * Each public field is the view carrying the matching id in the layout, fixed for the life of
   * the binding.
   */
  @NonNull
  public final AppCompatTextView idCopyTv;

  @NonNull
  public final SettingJumpView tvDeviceId;

  @NonNull
  public final SettingJumpView tvDeviceQrCode;

  @NonNull
  public final SettingJumpView tvFirmName;

  @NonNull
  public final SettingJumpView tvFirmwareVersion;

  @NonNull
  public final SettingJumpView tvHardwareVersion;

  @NonNull
  public final SettingJumpView tvImei1;

  @NonNull
  public final SettingJumpView tvImei2;

  @NonNull
  public final SettingJumpView tvMacAddress;

  @NonNull
  public final SettingJumpView tvManufacturer;

  @NonNull
  public final SettingJumpView tvPluginVersion;

  @NonNull
  public final SettingJumpView tvProductType;

  @NonNull
  public final SettingJumpView tvSdkVersion;

  @NonNull
  public final AppCompatTextView tvSdkVersionBottom;

  @NonNull
  public final SettingJumpView tvSerialNumber;

  /**
   * Views are stored in the order they arrive, so a subclass must pass them in exactly this
   * sequence. Thirteen of them share the SettingJumpView type, so a swap would still compile.
   */
  public XtPluginFragmentDeviceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView idCopyTv, SettingJumpView tvDeviceId,
      SettingJumpView tvDeviceQrCode, SettingJumpView tvFirmName, SettingJumpView tvFirmwareVersion,
      SettingJumpView tvHardwareVersion, SettingJumpView tvImei1, SettingJumpView tvImei2,
      SettingJumpView tvMacAddress, SettingJumpView tvManufacturer,
      SettingJumpView tvPluginVersion, SettingJumpView tvProductType, SettingJumpView tvSdkVersion,
      AppCompatTextView tvSdkVersionBottom, SettingJumpView tvSerialNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idCopyTv = idCopyTv;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceQrCode = tvDeviceQrCode;
    this.tvFirmName = tvFirmName;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvImei1 = tvImei1;
    this.tvImei2 = tvImei2;
    this.tvMacAddress = tvMacAddress;
    this.tvManufacturer = tvManufacturer;
    this.tvPluginVersion = tvPluginVersion;
    this.tvProductType = tvProductType;
    this.tvSdkVersion = tvSdkVersion;
    this.tvSdkVersionBottom = tvSdkVersionBottom;
    this.tvSerialNumber = tvSerialNumber;
  }

  @NonNull
  public static XtPluginFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the root its layout params without adding
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and has the library create the binding; with attachToRoot true, the view
    // is also added to root.
    return ViewDataBinding.<XtPluginFragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_device_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, as in the one-argument inflate.
    return ViewDataBinding.<XtPluginFragmentDeviceInfoBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_device_info, null, false, component);
  }

  public static XtPluginFragmentDeviceInfoBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from the device information layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentDeviceInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding for this layout id.
    return (XtPluginFragmentDeviceInfoBinding)bind(component, view, R.layout.xt_plugin_fragment_device_info);
  }
}
