package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityErrorQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final TextView tvQrCode;

  public ActivityErrorQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView ctvTitle,
      TextView tvQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvTitle = ctvTitle;
    this.tvQrCode = tvQrCode;
  }

  @NonNull
  public static ActivityErrorQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityErrorQrcodeBinding>inflateInternal(inflater, R.layout.activity_error_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityErrorQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityErrorQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrorQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityErrorQrcodeBinding)bind(component, view, R.layout.activity_error_qrcode);
  }
}
