/*
 * Binds the xt_plugin_fragment_reset_camera layout without exposing any child views, so callers
 * reach its contents only through the root view that ViewDataBinding keeps. The static inflate and
 * bind factories follow the same pattern as the other bindings: overloads without a component
 * fetch DataBindingUtil's default component and delegate, and the final overload passes this
 * layout's id to ViewDataBinding.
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
 * Declares no view fields, so the subclass only needs to supply the root.
 */
public abstract class XtPluginFragmentResetCameraBinding extends ViewDataBinding {
  public XtPluginFragmentResetCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The root and local field count are passed straight to ViewDataBinding; nothing else is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XtPluginFragmentResetCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentResetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false, so the caller adds the root to a
    // container.
    return ViewDataBinding.<XtPluginFragmentResetCameraBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_reset_camera, null, false, component);
  }

  @NonNull
  public static XtPluginFragmentResetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentResetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is attached to it only when attachToRoot is true.
    return ViewDataBinding.<XtPluginFragmentResetCameraBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_reset_camera, root, attachToRoot, component);
  }

  public static XtPluginFragmentResetCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentResetCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from xt_plugin_fragment_reset_camera; the
    // layout id picks the binding type.
    return (XtPluginFragmentResetCameraBinding)bind(component, view, R.layout.xt_plugin_fragment_reset_camera);
  }
}
