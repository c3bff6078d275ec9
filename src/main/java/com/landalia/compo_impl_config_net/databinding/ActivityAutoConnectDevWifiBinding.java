package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public abstract class ActivityAutoConnectDevWifiBinding extends ViewDataBinding {
  @NonNull
  public final View aivDevImg;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final TextView tvConnectTip;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSearchWifi;

  @NonNull
  public final TextView tvTitle;

  public ActivityAutoConnectDevWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aivDevImg,
      LinearLayout llRetry,
      TextView tvConnectTip,
      TextView tvRetry,
      TextView tvSearchWifi,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivDevImg = aivDevImg;
    this.llRetry = llRetry;
    this.tvConnectTip = tvConnectTip;
    this.tvRetry = tvRetry;
    this.tvSearchWifi = tvSearchWifi;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAutoConnectDevWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoConnectDevWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAutoConnectDevWifiBinding>inflateInternal(inflater, R.layout.activity_auto_connect_dev_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoConnectDevWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAutoConnectDevWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoConnectDevWifiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAutoConnectDevWifiBinding)bind(component, view, R.layout.activity_auto_connect_dev_wifi);
  }
}
