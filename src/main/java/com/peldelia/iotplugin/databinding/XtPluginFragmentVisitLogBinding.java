/*
 * Gives typed access to the xt_plugin_fragment_visit_log layout: a nested load-status binding, a
 * RecyclerView inside a SwipeRefreshLayout, and two MaterialTextViews. A binding is obtained by
 * inflating the layout or by wrapping an existing view. The short forms add DataBindingUtil's
 * default component and call the explicit-component overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with this layout id, and the subclass fills all five
 * final fields through the constructor.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.peldelia.iotplugin.R;

public abstract class XtPluginFragmentVisitLogBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout, not a view. Its views are reached through its own
   * fields or its root.
   */
  @NonNull
  public final XtPluginViewLoadStatusBinding idLoadLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialTextView tvHit;

  @NonNull
  public final MaterialTextView tvTips;

  /**
   * Each field is assigned exactly once here, so the subclass must resolve every view and the
   * nested binding before calling this constructor.
   */
  public XtPluginFragmentVisitLogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XtPluginViewLoadStatusBinding idLoadLayout, RecyclerView recycler,
      SwipeRefreshLayout refresh, MaterialTextView tvHit, MaterialTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLoadLayout = idLoadLayout;
    this.recycler = recycler;
    this.refresh = refresh;
    this.tvHit = tvHit;
    this.tvTips = tvTips;
  }

  @NonNull
  public static XtPluginFragmentVisitLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentVisitLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result is always a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentVisitLogBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentVisitLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned detached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<XtPluginFragmentVisitLogBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_visit_log, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentVisitLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is returned detached.
    return ViewDataBinding.<XtPluginFragmentVisitLogBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_visit_log, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentVisitLogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding keyed by this layout id and casts the result to this type.
    return (XtPluginFragmentVisitLogBinding)bind(component, view, R.layout.xt_plugin_fragment_visit_log);
  }
}
