/*
 * Gives a typed reference to the single text view of R.layout.xt_plugin_activity_auth_fail.
 * Instances come only from the static bind and inflate methods. These pass the layout id to the
 * ViewDataBinding helpers and cast the binding they return. The convenience overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take it
 * explicitly.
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

public abstract class XtPluginActivityAuthFailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDisconnectCause;

  /**
   * The subclass passes the view it found by id; it is stored once and never reassigned.
   */
  public XtPluginActivityAuthFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvDisconnectCause) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDisconnectCause = tvDisconnectCause;
  }

  /**
   * Uses the default component, which is null unless one was set on DataBindingUtil.
   */
  public static XtPluginActivityAuthFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAuthFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityAuthFailBinding)bind(component, view, R.layout.xt_plugin_activity_auth_fail);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginActivityAuthFailBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_auth_fail, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityAuthFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached and without parent layout
    // params; the caller must add it to a window or container.
    return (XtPluginActivityAuthFailBinding)inflateInternal(inflater, R.layout.xt_plugin_activity_auth_fail, null, false, component);
  }
}
