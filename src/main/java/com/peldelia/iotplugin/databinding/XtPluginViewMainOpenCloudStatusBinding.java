/*
 * Declares typed references to the two reload text views and the scrolling root of the cloud
 * status layout. Its static methods either bind an already inflated view or inflate that layout
 * and return the binding. Overloads without a component use DataBindingUtil's default one, and the
 * constructor only stores the views it is given.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewMainOpenCloudStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView idReloadBigTv;

  @NonNull
  public final AppCompatTextView idReloadTv;

  @NonNull
  public final ScrollView idRootLayout;

  /**
   * The parameter order here must match the casts in the subclass constructor, which supplies the
   * views from its mapped array.
   */
  public XtPluginViewMainOpenCloudStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView idReloadBigTv, AppCompatTextView idReloadTv,
      ScrollView idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idReloadBigTv = idReloadBigTv;
    this.idReloadTv = idReloadTv;
    this.idRootLayout = idRootLayout;
  }

  public static XtPluginViewMainOpenCloudStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewMainOpenCloudStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only provides layout params; with true, the inflated
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewMainOpenCloudStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, and the cast assumes the view was inflated from
    // this layout.
    return (XtPluginViewMainOpenCloudStatusBinding)bind(component, view, R.layout.xt_plugin_view_main_open_cloud_status);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMainOpenCloudStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginViewMainOpenCloudStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_view_main_open_cloud_status, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginViewMainOpenCloudStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewMainOpenCloudStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root view is returned detached.
    return (XtPluginViewMainOpenCloudStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_view_main_open_cloud_status, null, false, component);
  }
}
