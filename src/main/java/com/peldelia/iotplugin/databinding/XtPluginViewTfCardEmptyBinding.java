/*
 * Gives typed access to two views of the xt_plugin_view_tf_card_empty layout, the TextView
 * idQrCode and the ViewGroup tfEmptyLayout. It also offers static factories to inflate that layout
 * or bind a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default one to the overloads with a component, which call ViewDataBinding's
 * inflateInternal or bind with the layout id and cast the result to this class.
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

public abstract class XtPluginViewTfCardEmptyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView idQrCode;

  @NonNull
  public final android.view.ViewGroup tfEmptyLayout;

  /**
   * Both views are stored as given, in parameter order; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  public XtPluginViewTfCardEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView idQrCode,
      android.view.ViewGroup tfEmptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idQrCode = idQrCode;
    this.tfEmptyLayout = tfEmptyLayout;
  }

  @NonNull
  public static XtPluginViewTfCardEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewTfCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewTfCardEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewTfCardEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<XtPluginViewTfCardEmptyBinding>inflateInternal(inflater, R.layout.xt_plugin_view_tf_card_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewTfCardEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewTfCardEmptyBinding>inflateInternal(inflater, R.layout.xt_plugin_view_tf_card_empty, null, false, component);
  }

  @Deprecated
  public static XtPluginViewTfCardEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewTfCardEmptyBinding)bind(component, view, R.layout.xt_plugin_view_tf_card_empty);
  }
}
