/*
 * Exposes the dual control layout's PageView and two LinearLayouts as final fields that the
 * constructor sets once. Callers use inflate to build R.layout.xt_plugin_fragment_dual_control,
 * optionally under a parent, or bind to wrap an existing root of that layout. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to its full
 * counterpart, which calls into ViewDataBinding.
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
import com.peldelia.iotplugin.ui.main.dual_control.widget.PageView;

public abstract class XtPluginFragmentDualControlBinding extends ViewDataBinding {
  @NonNull
  public final PageView layoutPageview;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout pageLayout;

  /**
   * The three views are taken in field order, and _localFieldCount is handed to the parent for its
   * observable tracking.
   */
  public XtPluginFragmentDualControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PageView layoutPageview, LinearLayout llControl,
      LinearLayout pageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPageview = layoutPageview;
    this.llControl = llControl;
    this.pageLayout = pageLayout;
  }

  @NonNull
  public static XtPluginFragmentDualControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentDualControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent there is nothing to attach to, and the root gets no layout parameters
    // from a parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDualControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<XtPluginFragmentDualControlBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_dual_control, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentDualControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<XtPluginFragmentDualControlBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_dual_control, parent, attachToParent, bindingComponent);
  }

  public static XtPluginFragmentDualControlBinding bind(@NonNull View view) {
    // Wraps a root that is already inflated; nothing is inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginFragmentDualControlBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library picks the binding from the layout id, so the view should be this layout's root
    // for the result to have this type.
    return (XtPluginFragmentDualControlBinding)bind(bindingComponent, view, R.layout.xt_plugin_fragment_dual_control);
  }
}
