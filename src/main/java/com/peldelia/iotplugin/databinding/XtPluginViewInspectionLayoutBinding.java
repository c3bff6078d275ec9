/*
 * Binds the inspection layout resource to a typed holder that exposes its single image view, on
 * top of the data binding base class. Every inflate overload ends in inflateInternal with this
 * layout's resource id, and every bind overload ends in the base class's bind lookup. The
 * one-argument forms fill in DataBindingUtil's default component. Instances are built by the Impl
 * subclass, which finds the image view and passes it to the constructor.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewInspectionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idRedView;

  /**
   * Receives the image view already located in the inflated tree. _localFieldCount tells the base
   * class how many observable fields to track.
   */
  public XtPluginViewInspectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView idRedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRedView = idRedView;
  }

  @NonNull
  public static XtPluginViewInspectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewInspectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginViewInspectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach returns a detached root, with no layout params
    // from any parent.
    return ViewDataBinding.<XtPluginViewInspectionLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_inspection_layout, null, false, component);
  }

  @NonNull
  public static XtPluginViewInspectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginViewInspectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewInspectionLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_inspection_layout, root, attachToRoot, component);
  }

  @Deprecated
  public static XtPluginViewInspectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated, keyed by this layout's resource
    // id, and casts the result to this type.
    return (XtPluginViewInspectionLayoutBinding)bind(component, view, R.layout.xt_plugin_view_inspection_layout);
  }
}
