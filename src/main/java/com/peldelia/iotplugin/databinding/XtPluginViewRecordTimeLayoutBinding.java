/*
 * Gives typed access to a TimeTextView and a plain View from layout
 * xt_plugin_view_record_time_layout through final fields fixed in the constructor. Convenience
 * inflate and bind methods add DataBindingUtil's default component and forward to deprecated
 * overloads, which reach ViewDataBinding with this layout's resource id.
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

public abstract class XtPluginViewRecordTimeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.newwidget.TimeTextView idTimeTv;

  @NonNull
  public final android.view.View idRedView;

  public XtPluginViewRecordTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.newwidget.TimeTextView idTimeTv,
      android.view.View idRedView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order does not matter here; both final fields are set before the constructor
    // returns.
    this.idRedView = idRedView;
    this.idTimeTv = idTimeTv;
  }

  @NonNull
  public static XtPluginViewRecordTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root nothing is attached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewRecordTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewRecordTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewRecordTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource with the given inflater and returns the binding of its root,
    // cast to this class.
    return ViewDataBinding.<XtPluginViewRecordTimeLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_record_time_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewRecordTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attach is false, so the view comes back on its own.
    return ViewDataBinding.<XtPluginViewRecordTimeLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_record_time_layout, null, false, component);
  }

  @Deprecated
  public static XtPluginViewRecordTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewRecordTimeLayoutBinding)bind(component, view, R.layout.xt_plugin_view_record_time_layout);
  }
}
