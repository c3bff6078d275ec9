/*
 * Exposes the single LinearLayout of layout xt_plugin_view_share_user_status as a final field. The
 * convenience inflate and bind calls add DataBindingUtil's default component and hand off to
 * deprecated overloads, which reach ViewDataBinding with this layout's resource id.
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

public abstract class XtPluginViewShareUserStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout idRootLayout;

  public XtPluginViewShareUserStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout idRootLayout) {
    // The base class is built first; only then is the one view reference stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
  }

  @NonNull
  public static XtPluginViewShareUserStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the component is supplied here; parent and attach flag are the caller's.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewShareUserStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewShareUserStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewShareUserStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the resource with the given inflater and returns the binding of the new root, typed
    // to this class.
    return ViewDataBinding.<XtPluginViewShareUserStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_share_user_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewShareUserStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root is returned detached without container layout
    // parameters.
    return ViewDataBinding.<XtPluginViewShareUserStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_share_user_status, null, false, component);
  }

  @Deprecated
  public static XtPluginViewShareUserStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewShareUserStatusBinding)bind(component, view, R.layout.xt_plugin_view_share_user_status);
  }
}
