/*
 * Exposes the ProgressBar and the ViewGroup of the xt_plugin_activity_web_page layout as final
 * fields and provides inflate and bind factories for it. The short overloads supply the default
 * component and forward to deprecated twins. Those twins give the layout id to ViewDataBinding,
 * which builds the concrete binding and passes the views to the constructor.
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

public abstract class XtPluginActivityWebPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar pbWait;

  /**
   * Typed as ViewGroup, so children can be added to or removed from it at runtime.
   */
  @NonNull
  public final android.view.ViewGroup idWebLayout;

  /**
   * Assigns each view once; both fields are final and callers read them directly.
   */
  public XtPluginActivityWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar pbWait,
      android.view.ViewGroup idWebLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbWait = pbWait;
    this.idWebLayout = idWebLayout;
  }

  @NonNull
  public static XtPluginActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginActivityWebPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<XtPluginActivityWebPageBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_web_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root view.
    return ViewDataBinding.<XtPluginActivityWebPageBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_web_page, null, false, component);
  }

  @Deprecated
  public static XtPluginActivityWebPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of creating a new one.
    return (XtPluginActivityWebPageBinding)bind(component, view, R.layout.xt_plugin_activity_web_page);
  }
}
