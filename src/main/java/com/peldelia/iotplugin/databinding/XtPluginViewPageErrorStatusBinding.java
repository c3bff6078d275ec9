/*
 * Gives typed access to the error-state views of the xt_plugin_view_page_error_status layout: an
 * error image, a reload text and their LinearLayout container. Each bind and inflate overload ends
 * in ViewDataBinding.bind or inflateInternal with this layout id. Those calls return the concrete
 * subclass, which fills the fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class XtPluginViewPageErrorStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idErrorIv;

  @NonNull
  public final AppCompatTextView idReloadTv;

  @NonNull
  public final LinearLayout idRootLayout;

  /**
   * The concrete subclass locates the three views and passes them in. The fields are final, so the
   * same instances stay in place for the life of the binding.
   */
  public XtPluginViewPageErrorStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idErrorIv, AppCompatTextView idReloadTv,
      LinearLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idErrorIv = idErrorIv;
    this.idReloadTv = idReloadTv;
    this.idRootLayout = idRootLayout;
  }

  public static XtPluginViewPageErrorStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewPageErrorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewPageErrorStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree that is already inflated instead of inflating again.
    return (XtPluginViewPageErrorStatusBinding)bind(component, view, R.layout.xt_plugin_view_page_error_status);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageErrorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not added to it.
    return (XtPluginViewPageErrorStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_view_page_error_status, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginViewPageErrorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewPageErrorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a view that has no parent and no layout parameters from
    // one.
    return (XtPluginViewPageErrorStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_view_page_error_status, null, false, component);
  }
}
