/*
 * Exposes typed references to four views of the dialog_pin_code_setting layout: a camera ImageView
 * and three TextViews for a device id and two actions. It also has static factories that create
 * the binding. Each plain factory supplies DataBindingUtil's default component and forwards to a
 * deprecated overload. That overload calls ViewDataBinding's bind or inflateInternal with this
 * layout id and casts the result.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class DialogPinCodeSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvDevId;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvToSetting;

  /**
   * Keeps views already found by a subclass; _localFieldCount passes straight to the base class.
   */
  public DialogPinCodeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCamera, TextView tvDevId, TextView tvLater, TextView tvToSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCamera = ivCamera;
    this.tvDevId = tvDevId;
    this.tvLater = tvLater;
    this.tvToSetting = tvToSetting;
  }

  public static DialogPinCodeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true attaches the inflated tree to root; false keeps it separate, a non-null root
   * then only setting layout parameters.
   */
  @NonNull
  public static DialogPinCodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPinCodeSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogPinCodeSettingBinding)bind(component, view, R.layout.dialog_pin_code_setting);
  }

  @Deprecated
  @NonNull
  public static DialogPinCodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogPinCodeSettingBinding)inflateInternal(inflater, R.layout.dialog_pin_code_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and with attachToRoot false, via the component-taking overload.
   */
  @NonNull
  public static DialogPinCodeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPinCodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogPinCodeSettingBinding)inflateInternal(inflater, R.layout.dialog_pin_code_setting, null, false, component);
  }
}
