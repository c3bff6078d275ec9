/*
 * Gives entry points for inflating the xt_plugin_view_divider_8_c_f1f3f5 layout or for binding a
 * view already inflated from it. The type exposes no child view fields, only what ViewDataBinding
 * provides, such as the root. The three short overloads pass DataBindingUtil's default component
 * on to the deprecated overloads, which name the layout resource.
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

public abstract class XtPluginViewDivider8CF1f3f5Binding extends ViewDataBinding {
  /**
   * Takes only the base arguments because the type has no view fields to receive.
   */
  public XtPluginViewDivider8CF1f3f5Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XtPluginViewDivider8CF1f3f5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewDivider8CF1f3f5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewDivider8CF1f3f5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewDivider8CF1f3f5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise a non-null root only supplies
    // layout params.
    return ViewDataBinding.<XtPluginViewDivider8CF1f3f5Binding>inflateInternal(inflater, R.layout.xt_plugin_view_divider_8_c_f1f3f5, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewDivider8CF1f3f5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so layout params on the layout's root element are not applied.
    return ViewDataBinding.<XtPluginViewDivider8CF1f3f5Binding>inflateInternal(inflater, R.layout.xt_plugin_view_divider_8_c_f1f3f5, null, false, component);
  }

  @Deprecated
  public static XtPluginViewDivider8CF1f3f5Binding bind(@NonNull View view, @Nullable Object component) {
    // The resource id tells DataBindingUtil which binding to build; the cast narrows it to this
    // type.
    return (XtPluginViewDivider8CF1f3f5Binding)bind(component, view, R.layout.xt_plugin_view_divider_8_c_f1f3f5);
  }
}
