/*
 * Typed access to the xt_plugin_view_filter_no_data_status layout, exposing its FrameLayout child
 * as the final field idRootLayout. A subclass supplies that view through the constructor after
 * finding it by id. The short inflate and bind overloads add DataBindingUtil's default component
 * and forward to the deprecated overloads, which pass the layout resource to ViewDataBinding.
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

public abstract class XtPluginViewFilterNoDataStatusBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and annotated NonNull, so callers use it without a null check.
   */
  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  /**
   * The subclass passes bindings[1] as idRootLayout.
   */
  public XtPluginViewFilterNoDataStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
  }

  @NonNull
  public static XtPluginViewFilterNoDataStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewFilterNoDataStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewFilterNoDataStatusBinding bind(@NonNull View view) {
    // The view must come from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewFilterNoDataStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; root is attached to only when
    // attachToRoot is true.
    return ViewDataBinding.<XtPluginViewFilterNoDataStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_filter_no_data_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewFilterNoDataStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout params on the layout's root element are not applied.
    return ViewDataBinding.<XtPluginViewFilterNoDataStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_filter_no_data_status, null, false, component);
  }

  @Deprecated
  public static XtPluginViewFilterNoDataStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The resource id selects the binding to build; the cast narrows it to this type.
    return (XtPluginViewFilterNoDataStatusBinding)bind(component, view, R.layout.xt_plugin_view_filter_no_data_status);
  }
}
