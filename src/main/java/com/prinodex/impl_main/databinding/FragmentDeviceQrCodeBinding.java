package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.snap_anim.SnapAnimView;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.prinodex.impl_main.R;

public abstract class FragmentDeviceQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final SnapAnimView animSnap;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final SettingJumpView tvDeviceId;

  @NonNull
  public final TextView tvSaveQrcode;

  @NonNull
  public final TextView tvTitle;

  public FragmentDeviceQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SnapAnimView animSnap,
      ImageView ivQrCode,
      SettingJumpView tvDeviceId,
      TextView tvSaveQrcode,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animSnap = animSnap;
    this.ivQrCode = ivQrCode;
    this.tvDeviceId = tvDeviceId;
    this.tvSaveQrcode = tvSaveQrcode;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceQrCodeBinding>inflateInternal(inflater, R.layout.fragment_device_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDeviceQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeviceQrCodeBinding)bind(component, view, R.layout.fragment_device_qr_code);
  }
}
