/*
 * Typed holder for the load-failure status layout, exposing its root LinearLayout, an image view
 * and two text views. Inflate overloads pass this layout's resource id to inflateInternal. Bind
 * overloads look up the binding of an existing view, and the short forms add DataBindingUtil's
 * default component. All fields are final and are filled by the Impl constructor.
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

public abstract class XtPluginViewLoadFailStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView idLoadFailureTv;

  @NonNull
  public final AppCompatTextView idReloadTv;

  /**
   * The root of the layout, at slot 0 of the mapped array, so it is the same view as getRoot().
   */
  @NonNull
  public final LinearLayout idRootLayout;

  @NonNull
  public final AppCompatImageView ivLoadFailureLayout;

  /**
   * The parameter order here is not the slot order. The Impl passes slots 2, 3, 0 and 1 in that
   * sequence, so both sides must change together.
   */
  public XtPluginViewLoadFailStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView idLoadFailureTv, AppCompatTextView idReloadTv,
      LinearLayout idRootLayout, AppCompatImageView ivLoadFailureLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLoadFailureTv = idLoadFailureTv;
    this.idReloadTv = idReloadTv;
    this.idRootLayout = idRootLayout;
    this.ivLoadFailureLayout = ivLoadFailureLayout;
  }

  @NonNull
  public static XtPluginViewLoadFailStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewLoadFailStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginViewLoadFailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach give a detached root with no parent layout params.
    return ViewDataBinding.<XtPluginViewLoadFailStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_load_fail_status, null, false, component);
  }

  @NonNull
  public static XtPluginViewLoadFailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginViewLoadFailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewLoadFailStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_load_fail_status, root, attachToRoot, component);
  }

  @Deprecated
  public static XtPluginViewLoadFailStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already-inflated view by this layout's resource id and casts the
    // result to this type.
    return (XtPluginViewLoadFailStatusBinding)bind(component, view, R.layout.xt_plugin_view_load_fail_status);
  }
}
