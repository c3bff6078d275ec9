/*
 * Gives typed access to the five views of the xt_plugin_view_open_cloud_status layout, a
 * NestedScrollView root holding a hint image, a hint text and two reload texts. The bind overloads
 * wrap a tree that is already inflated. The inflate overloads create one through inflateInternal,
 * always with this layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use only the short forms.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewOpenCloudStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView idReloadBigTv;

  @NonNull
  public final AppCompatTextView idReloadTv;

  @NonNull
  public final NestedScrollView idRootLayout;

  @NonNull
  public final AppCompatImageView ivHint;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * The parameter order is fixed, and subclasses must pass the views in this order: the large
   * reload text, the reload text, the root, the hint image, then the hint text.
   */
  public XtPluginViewOpenCloudStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView idReloadBigTv, AppCompatTextView idReloadTv,
      NestedScrollView idRootLayout, AppCompatImageView ivHint, AppCompatTextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idReloadBigTv = idReloadBigTv;
    this.idReloadTv = idReloadTv;
    this.idRootLayout = idRootLayout;
    this.ivHint = ivHint;
    this.tvHint = tvHint;
  }

  public static XtPluginViewOpenCloudStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewOpenCloudStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewOpenCloudStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses this layout id, so the view passed in should come from this layout.
    return (XtPluginViewOpenCloudStatusBinding)bind(component, view, R.layout.xt_plugin_view_open_cloud_status);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewOpenCloudStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not added to it.
    return (XtPluginViewOpenCloudStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_view_open_cloud_status, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginViewOpenCloudStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewOpenCloudStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new view without a parent or any layout parameters taken
    // from one.
    return (XtPluginViewOpenCloudStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_view_open_cloud_status, null, false, component);
  }
}
