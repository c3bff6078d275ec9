/*
 * Holds a typed reference to the single RecyclerView in xt_plugin_recycle_view_layout and gives
 * static ways to inflate that layout or bind a view from it. The plain overloads supply
 * DataBindingUtil's default component. The deprecated ones pass the layout resource to
 * ViewDataBinding.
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

public abstract class XtPluginRecycleViewLayoutBinding extends ViewDataBinding {
  /**
   * This is the only mapped view; nothing here sets an adapter or layout manager, so callers must
   * do that.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idRecycleView;

  /**
   * XtPluginRecycleViewLayoutBindingImpl passes the view it finds in slot 1.
   */
  public XtPluginRecycleViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView idRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRecycleView = idRecycleView;
  }

  @NonNull
  public static XtPluginRecycleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginRecycleViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginRecycleViewLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginRecycleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginRecycleViewLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_recycle_view_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginRecycleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no parent layout params are applied.
    return ViewDataBinding.<XtPluginRecycleViewLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_recycle_view_layout, null, false, component);
  }

  @Deprecated
  public static XtPluginRecycleViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from xt_plugin_recycle_view_layout.
    return (XtPluginRecycleViewLayoutBinding)bind(component, view, R.layout.xt_plugin_recycle_view_layout);
  }
}
