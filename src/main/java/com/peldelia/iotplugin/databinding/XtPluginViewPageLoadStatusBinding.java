/*
 * Gives typed access to the loading-state views of the xt_plugin_view_page_load_status layout: a
 * loading image, a loading text and their LinearLayout container. The bind overloads wrap an
 * existing tree, and the inflate overloads build one through inflateInternal, always with this
 * layout id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The concrete subclass that comes back fills the three final fields.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewPageLoadStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idLoadingIv;

  @NonNull
  public final AppCompatTextView idLoadingTv;

  @NonNull
  public final LinearLayout idRootLayout;

  /**
   * Takes views that the subclass has already found. The parameter order is the loading image, the
   * loading text, then the container.
   */
  public XtPluginViewPageLoadStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idLoadingIv, AppCompatTextView idLoadingTv,
      LinearLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLoadingIv = idLoadingIv;
    this.idLoadingTv = idLoadingTv;
    this.idRootLayout = idRootLayout;
  }

  public static XtPluginViewPageLoadStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewPageLoadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewPageLoadStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a tree that is already inflated, by this layout id.
    return (XtPluginViewPageLoadStatusBinding)bind(component, view, R.layout.xt_plugin_view_page_load_status);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageLoadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not added to it.
    return (XtPluginViewPageLoadStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_view_page_load_status, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginViewPageLoadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageLoadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a view with no parent and no layout parameters from one.
    return (XtPluginViewPageLoadStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_view_page_load_status, null, false, component);
  }
}
