package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityConnectBleBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView ctTitle;

  @NonNull
  public final ImageView ivDevLogo;

  @NonNull
  public final TextView tvReConnect;

  public ActivityConnectBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView ctTitle,
      ImageView ivDevLogo,
      TextView tvReConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctTitle = ctTitle;
    this.ivDevLogo = ivDevLogo;
    this.tvReConnect = tvReConnect;
  }

  @NonNull
  public static ActivityConnectBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectBleBinding>inflateInternal(inflater, R.layout.activity_connect_ble, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConnectBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConnectBleBinding)bind(component, view, R.layout.activity_connect_ble);
  }
}
