/*
 * Exposes the two id-bearing views of the xt_plugin_fragment_operation layout: a proxy for a
 * lazily inflated stub and a RecyclerView. Also provides the static entry points that yield a
 * binding for that layout. The default-component overloads forward to the deprecated ones, which
 * pass the fixed layout id to the data binding library.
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

public abstract class XtPluginFragmentOperationBinding extends ViewDataBinding {
  /**
   * Held as a ViewStubProxy rather than a ViewStub, because a ViewStub leaves the tree once it
   * inflates; the proxy gives access to the stub before inflation and to the inflated view after
   * it.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy panelViewStub;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idRecycleView;

  /**
   * panelViewStub comes before idRecycleView in this positional list, and the subclass must wrap
   * the raw ViewStub in a proxy before passing it.
   */
  public XtPluginFragmentOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.databinding.ViewStubProxy panelViewStub,
      androidx.recyclerview.widget.RecyclerView idRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panelViewStub = panelViewStub;
    this.idRecycleView = idRecycleView;
  }

  @NonNull
  public static XtPluginFragmentOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the parent is optional.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view inflated from this layout.
   */
  public static XtPluginFragmentOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to xt_plugin_fragment_operation, whatever root and component are
    // passed.
    return ViewDataBinding.<XtPluginFragmentOperationBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_operation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginFragmentOperationBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_operation, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the result to this type.
    return (XtPluginFragmentOperationBinding)bind(component, view, R.layout.xt_plugin_fragment_operation);
  }
}
