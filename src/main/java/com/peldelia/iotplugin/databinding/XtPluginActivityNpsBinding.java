/*
 * Declares the typed handle for the xt_plugin_activity_nps layout, exposing a NoScrollViewPager
 * and the root LinearLayout as final fields. bind wraps an existing root view, and the inflate
 * overloads create a new tree. All of them reach ViewDataBinding.bind or inflateInternal with
 * R.layout.xt_plugin_activity_nps, and the ones without a component pass DataBindingUtil's
 * default. A subclass supplies the located views to the constructor.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.NoScrollViewPager;

public abstract class XtPluginActivityNpsBinding extends ViewDataBinding {
  @NonNull
  public final NoScrollViewPager idViewPager;

  @NonNull
  public final LinearLayout rlContentView;

  /**
   * idViewPager comes before rlContentView, and subclasses must pass them in this order.
   */
  public XtPluginActivityNpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollViewPager idViewPager, LinearLayout rlContentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idViewPager = idViewPager;
    this.rlContentView = rlContentView;
  }

  /**
   * Expects the root view of an already inflated xt_plugin_activity_nps layout.
   */
  public static XtPluginActivityNpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent is used only for the root's layout params; with true, the
    // tree is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityNpsBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginActivityNpsBinding)bind(component, view, R.layout.xt_plugin_activity_nps);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityNpsBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_nps, parent, attachToParent, component);
  }

  @NonNull
  public static XtPluginActivityNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are dropped until the caller sets
    // layout params.
    return ViewDataBinding.<XtPluginActivityNpsBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_nps, null, false, component);
  }
}
