/*
 * Holds typed references to the DVR settings screen's switch, two text views and two jump views,
 * and offers static factories that produce a binding for xt_plugin_fragment_dvr. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those deprecated overloads call inflateInternal with this layout id. bind wraps a
 * view that is already inflated and casts the binding the library returns for this layout.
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
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public abstract class XtPluginFragmentDvrBinding extends ViewDataBinding {
  @NonNull
  public final SettingSwitchView dvrView;

  @NonNull
  public final AppCompatTextView idLoginDeviceTv;

  @NonNull
  public final AppCompatTextView idSettingView;

  @NonNull
  public final SettingJumpView tvAccount;

  @NonNull
  public final SettingJumpView tvPwd;

  /**
   * Each view is received once and stored in a final field, so these references stay fixed for the
   * life of the binding. The local field count goes straight to ViewDataBinding.
   */
  public XtPluginFragmentDvrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingSwitchView dvrView, AppCompatTextView idLoginDeviceTv,
      AppCompatTextView idSettingView, SettingJumpView tvAccount, SettingJumpView tvPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dvrView = dvrView;
    this.idLoginDeviceTv = idLoginDeviceTv;
    this.idSettingView = idSettingView;
    this.tvAccount = tvAccount;
    this.tvPwd = tvPwd;
  }

  @NonNull
  public static XtPluginFragmentDvrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is inflated detached, so the inflater gives it no layout params
    // from a parent.
    return ViewDataBinding.<XtPluginFragmentDvrBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_dvr, null, false, component);
  }

  @NonNull
  public static XtPluginFragmentDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Lets the parent supply layout params for the root, and adds the root to the parent only when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentDvrBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_dvr, parent, attachToParent, component);
  }

  public static XtPluginFragmentDvrBinding bind(@NonNull View view) {
    // Uses the default component, so callers need no component of their own.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentDvrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from xt_plugin_fragment_dvr.
    return (XtPluginFragmentDvrBinding)bind(component, view, R.layout.xt_plugin_fragment_dvr);
  }
}
