/*
 * Gives typed access to the xt_plugin_fragment_storage layout: a NestedScrollView and three
 * included card layouts (empty, error and info), each held as its own binding. Bindings are
 * obtained by inflating the layout or by wrapping an existing view. The short forms add
 * DataBindingUtil's default component and call the explicit-component overloads, which call
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginFragmentStorageBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView idContentLayout;

  /**
   * This field and the two after it hold nested bindings for included layouts, not views. Their
   * views are reached through each binding's own fields or its root.
   */
  @NonNull
  public final XtPluginViewTfCardEmptyBinding viewEmpty;

  @NonNull
  public final XtPluginViewTfCardErrorBinding viewError;

  @NonNull
  public final XtPluginViewTfCardInfoBinding viewInfo;

  /**
   * All four references are final and set only here. A subclass must create the three nested
   * bindings before calling this constructor.
   */
  public XtPluginFragmentStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView idContentLayout, XtPluginViewTfCardEmptyBinding viewEmpty,
      XtPluginViewTfCardErrorBinding viewError, XtPluginViewTfCardInfoBinding viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idContentLayout = idContentLayout;
    this.viewEmpty = viewEmpty;
    this.viewError = viewError;
    this.viewInfo = viewInfo;
  }

  @NonNull
  public static XtPluginFragmentStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginFragmentStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginFragmentStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned detached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<XtPluginFragmentStorageBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_storage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginFragmentStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned detached.
    return ViewDataBinding.<XtPluginFragmentStorageBinding>inflateInternal(inflater, R.layout.xt_plugin_fragment_storage, null, false, component);
  }

  @Deprecated
  public static XtPluginFragmentStorageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding keyed by this layout id and casts the result to this type.
    return (XtPluginFragmentStorageBinding)bind(component, view, R.layout.xt_plugin_fragment_storage);
  }
}
