package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class holds all {@link android.view.View} that has `id` in the view hierarchy. For each of
 * the views, it stores the view as a field. The views are accessed by the `id`.
 *
 * The binding instance is created by {@link #inflate} or by {@link #bind(View view)}.
 */
public abstract class XtPluginActivityResultActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView cancelTv;

  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView loginTv;

  /**
   * This constructor is to be used by data binding only.
   */
  public XtPluginActivityResultActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatTextView cancelTv,
      android.widget.FrameLayout idRootLayout, androidx.appcompat.widget.AppCompatTextView loginTv) {
    // The local field count is the number of observable fields watched. The implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.idRootLayout = idRootLayout;
    this.loginTv = loginTv;
  }

  /**
   * With attachToParent false, parent only supplies layout params, and the root comes back
   * unattached.
   */
  @NonNull
  public static XtPluginActivityResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates xt_plugin_activity_result_activity through the given component. The component may
    // be null.
    return ViewDataBinding.<XtPluginActivityResultActivityBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_result_activity, parent, attachToParent, component);
  }

  @NonNull
  public static XtPluginActivityResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's XML layout attributes are not applied until the caller adds the
    // view somewhere.
    return ViewDataBinding.<XtPluginActivityResultActivityBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_result_activity, null, false, component);
  }

  public static XtPluginActivityResultActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityResultActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of xt_plugin_activity_result_activity, since the cast relies on
    // the binding built for that layout.
    return (XtPluginActivityResultActivityBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_activity_result_activity);
  }
}
