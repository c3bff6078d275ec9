/*
 * Base binding for the watch home status layout, holding its root FrameLayout and its text view.
 * Every inflate or bind call ends up in ViewDataBinding.inflateInternal or bind with the layout
 * xt_plugin_view_watch_home_status. The short forms supply DataBindingUtil's default component. A
 * subclass finds the two views and hands them to the constructor, which stores them in the final
 * fields.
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

/**
 * Both view fields are final and non-null, so a subclass must find both views before calling this
 * constructor.
 */
public abstract class XtPluginViewWatchHomeStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idOpenKeepHouseTv;

  public XtPluginViewWatchHomeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout idRootLayout,
      androidx.appcompat.widget.AppCompatTextView idOpenKeepHouseTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.idOpenKeepHouseTv = idOpenKeepHouseTv;
  }

  @NonNull
  public static XtPluginViewWatchHomeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewWatchHomeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewWatchHomeStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewWatchHomeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaches it only when attachToRoot is true, and returns the
    // binding for it.
    return ViewDataBinding.<XtPluginViewWatchHomeStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_watch_home_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewWatchHomeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false for attaching, so layout params from a parent are not applied.
    return ViewDataBinding.<XtPluginViewWatchHomeStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_watch_home_status, null, false, component);
  }

  @Deprecated
  public static XtPluginViewWatchHomeStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, and the cast narrows the general binding
    // that bind returns.
    return (XtPluginViewWatchHomeStatusBinding)bind(component, view, R.layout.xt_plugin_view_watch_home_status);
  }
}
