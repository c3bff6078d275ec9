/*
 * Static helpers for the xt_plugin_itme_popup_window_list layout, which either inflate a new view
 * or wrap an existing one in a binding without view fields. Each overload lacking a component
 * takes DataBindingUtil's default component and forwards to the matching deprecated overload.
 * Those give the layout id to ViewDataBinding.inflateInternal or bind, which produce the concrete
 * binding for that layout. The result type is the same whichever path a caller takes.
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

public abstract class XtPluginItmePopupWindowListBinding extends ViewDataBinding {
  public XtPluginItmePopupWindowListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XtPluginItmePopupWindowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null, but attachToRoot true then has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginItmePopupWindowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginItmePopupWindowListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItmePopupWindowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginItmePopupWindowListBinding>inflateInternal(inflater, R.layout.xt_plugin_itme_popup_window_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginItmePopupWindowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginItmePopupWindowListBinding>inflateInternal(inflater, R.layout.xt_plugin_itme_popup_window_list, null, false, component);
  }

  @Deprecated
  public static XtPluginItmePopupWindowListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed here must belong to this layout, or the binding returned for it will not be
    // of this type.
    return (XtPluginItmePopupWindowListBinding)bind(component, view, R.layout.xt_plugin_itme_popup_window_list);
  }
}
