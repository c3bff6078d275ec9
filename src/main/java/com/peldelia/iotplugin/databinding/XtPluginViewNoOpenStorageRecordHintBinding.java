/*
 * Typed access to the xt_plugin_view_no_open_storage_record_hint layout, exposing a FrameLayout
 * and a plain View as final fields. The inflate and bind overloads without a component use
 * DataBindingUtil's default and forward to deprecated overloads. Those pass this layout's resource
 * id to the ViewDataBinding helpers. The concrete subclass finds both views by id and supplies
 * them here.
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

public abstract class XtPluginViewNoOpenStorageRecordHintBinding extends ViewDataBinding {
  /**
   * The FrameLayout with id id_root_layout, filled from a mapped child slot rather than from
   * _root.
   */
  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  /**
   * Typed only as View, so callers must cast to reach anything more specific.
   */
  @NonNull
  public final android.view.View idGoOpen;

  public XtPluginViewNoOpenStorageRecordHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout idRootLayout,
      android.view.View idGoOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.idGoOpen = idGoOpen;
  }

  @NonNull
  public static XtPluginViewNoOpenStorageRecordHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root, the view gets no parent layout params and is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewNoOpenStorageRecordHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewNoOpenStorageRecordHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewNoOpenStorageRecordHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewNoOpenStorageRecordHintBinding>inflateInternal(inflater, R.layout.xt_plugin_view_no_open_storage_record_hint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewNoOpenStorageRecordHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewNoOpenStorageRecordHintBinding>inflateInternal(inflater, R.layout.xt_plugin_view_no_open_storage_record_hint, null, false, component);
  }

  @Deprecated
  public static XtPluginViewNoOpenStorageRecordHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base helper's general return type to this class.
    return (XtPluginViewNoOpenStorageRecordHintBinding)bind(component, view, R.layout.xt_plugin_view_no_open_storage_record_hint);
  }
}
