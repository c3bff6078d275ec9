/*
 * Exposes the three views of layout xt_plugin_view_page_no_data_status, a FrameLayout, an
 * AppCompatTextView and an AppCompatImageView, as final fields assigned once in the constructor.
 * Calls flow from the plain inflate and bind methods, which supply DataBindingUtil's default
 * component, into the deprecated overloads that name the layout resource.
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

public abstract class XtPluginViewPageNoDataStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView idNoDataTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView idNoEventIv;

  public XtPluginViewPageNoDataStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout idRootLayout,
      androidx.appcompat.widget.AppCompatTextView idNoDataTv,
      androidx.appcompat.widget.AppCompatImageView idNoEventIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRootLayout = idRootLayout;
    this.idNoDataTv = idNoDataTv;
    this.idNoEventIv = idNoEventIv;
  }

  @NonNull
  public static XtPluginViewPageNoDataStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged; only the component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewPageNoDataStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewPageNoDataStatusBinding bind(@NonNull View view) {
    // The base bind result is narrowed to this type by the cast in the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageNoDataStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and hands back the binding of the new root,
    // typed to this class.
    return ViewDataBinding.<XtPluginViewPageNoDataStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_page_no_data_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageNoDataStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewPageNoDataStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_page_no_data_status, null, false, component);
  }

  @Deprecated
  public static XtPluginViewPageNoDataStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewPageNoDataStatusBinding)bind(component, view, R.layout.xt_plugin_view_page_no_data_status);
  }
}
