/*
 * Presents the TextView, ImageView and FrameLayout of layout xt_plugin_view_page_no_result_status
 * as final fields, in that constructor order. Plain inflate and bind calls gain DataBindingUtil's
 * default component and end in the deprecated overloads, whose resource id ties every instance to
 * this one layout.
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

public abstract class XtPluginViewPageNoResultStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView idNoResultTv;

  @NonNull
  public final android.widget.ImageView idNoResultIv;

  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  /**
   * The parameter order matches the implementation's casts of slots 1, 2 and 3: text view, image
   * view, then frame layout.
   */
  public XtPluginViewPageNoResultStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView idNoResultTv,
      android.widget.ImageView idNoResultIv,
      android.widget.FrameLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idNoResultTv = idNoResultTv;
    this.idNoResultIv = idNoResultIv;
    this.idRootLayout = idRootLayout;
  }

  @NonNull
  public static XtPluginViewPageNoResultStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the component is added; parent and attach flag pass through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewPageNoResultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in an inflation with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewPageNoResultStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageNoResultStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through the given inflater and returns the binding of
    // the new root as this type.
    return ViewDataBinding.<XtPluginViewPageNoResultStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_page_no_result_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageNoResultStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewPageNoResultStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_page_no_result_status, null, false, component);
  }

  @Deprecated
  public static XtPluginViewPageNoResultStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewPageNoResultStatusBinding)bind(component, view, R.layout.xt_plugin_view_page_no_result_status);
  }
}
