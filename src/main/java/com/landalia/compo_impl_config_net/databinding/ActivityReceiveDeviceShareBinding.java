/*
 * Holds typed references to the six views of the receive-device-share layout. Its static entry
 * points either inflate that layout or wrap a view already inflated from it. Each inflate or bind
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to the overload that takes one, so every path reaches the ViewDataBinding base class with the
 * same layout id.
 */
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

import com.landalia.compo_impl_config_net.R_2;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityReceiveDeviceShareBinding extends ViewDataBinding {
  @NonNull
  public final GwCommonTitleView ctvTitle;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are set once here from views the subclass has already cast to each parameter's type,
   * after the base class has stored the component, root and field count.
   */
  public ActivityReceiveDeviceShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GwCommonTitleView ctvTitle, ImageView shareIv, TextView tvConnect, TextView tvContent,
      TextView tvDeviceId, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvTitle = ctvTitle;
    this.shareIv = shareIv;
    this.tvConnect = tvConnect;
    this.tvContent = tvContent;
    this.tvDeviceId = tvDeviceId;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityReceiveDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the inflated tree is added to
    // root; when it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiveDeviceShareBinding>inflateInternal(inflater, R_2.layout.activity_receive_device_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceiveDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReceiveDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that is not attached to anything
    // and has no parent layout parameters.
    return ViewDataBinding.<ActivityReceiveDeviceShareBinding>inflateInternal(inflater, R_2.layout.activity_receive_device_share, null, false, component);
  }

  public static ActivityReceiveDeviceShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiveDeviceShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup by layout id returns a plain ViewDataBinding, so the result is downcast to
    // this type.
    return (ActivityReceiveDeviceShareBinding)bind(component, view, R_2.layout.activity_receive_device_share);
  }
}
