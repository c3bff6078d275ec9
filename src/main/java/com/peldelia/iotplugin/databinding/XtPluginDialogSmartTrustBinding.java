/*
 * Builds bindings for the xt_plugin_dialog_smart_trust layout and exposes two of its views, goOpen
 * and notOpen. The convenience overloads supply DataBindingUtil's default component and forward to
 * the deprecated overloads. Those inflate through ViewDataBinding.inflateInternal or attach
 * through ViewDataBinding.bind with this layout id. The two view fields are assigned once in the
 * constructor and cannot change afterwards.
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

public abstract class XtPluginDialogSmartTrustBinding extends ViewDataBinding {
  /**
   * The view with id go_open, filled by the implementation from slot 1 of its mapped array.
   */
  @NonNull
  public final android.view.View goOpen;

  /**
   * The view with id not_open, filled from slot 2 of the same array.
   */
  @NonNull
  public final android.view.View notOpen;

  /**
   * Callers must pass the two views in this order, goOpen first and then notOpen.
   */
  public XtPluginDialogSmartTrustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View goOpen,
      android.view.View notOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goOpen = goOpen;
    this.notOpen = notOpen;
  }

  @NonNull
  public static XtPluginDialogSmartTrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the dialog tree joins root; otherwise root only sizes the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginDialogSmartTrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginDialogSmartTrustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogSmartTrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogSmartTrustBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_smart_trust, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogSmartTrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogSmartTrustBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_smart_trust, null, false, component);
  }

  @Deprecated
  public static XtPluginDialogSmartTrustBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from the smart trust layout.
    return (XtPluginDialogSmartTrustBinding)bind(component, view, R.layout.xt_plugin_dialog_smart_trust);
  }
}
