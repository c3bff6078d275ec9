/*
 * Holds the FrameLayout and TextView of layout xt_plugin_view_page_no_record_status in final
 * fields that the constructor sets after the base class is built. Each convenience inflate or bind
 * adds DataBindingUtil's default component and forwards to a deprecated overload. That overload
 * inflates or binds through ViewDataBinding using this layout's resource id.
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

public abstract class XtPluginViewPageNoRecordStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final android.widget.TextView idNoRecordTv;

  public XtPluginViewPageNoRecordStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout idRootLayout,
      android.widget.TextView idNoRecordTv) {
    // _localFieldCount sizes the base class's set of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.idNoRecordTv = idNoRecordTv;
  }

  @NonNull
  public static XtPluginViewPageNoRecordStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The attach flag decides whether the inflated root becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewPageNoRecordStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewPageNoRecordStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageNoRecordStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewPageNoRecordStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_page_no_record_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageNoRecordStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root is returned detached and its layout parameters are not taken from
    // any container.
    return ViewDataBinding.<XtPluginViewPageNoRecordStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_page_no_record_status, null, false, component);
  }

  @Deprecated
  public static XtPluginViewPageNoRecordStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it to this class.
    return (XtPluginViewPageNoRecordStatusBinding)bind(component, view, R.layout.xt_plugin_view_page_no_record_status);
  }
}
