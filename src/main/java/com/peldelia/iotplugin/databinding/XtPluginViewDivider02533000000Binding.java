/*
 * Binding for a divider layout that exposes one view, id025LineView, and the usual static entry
 * points. Overloads without a component add the default binding component and then either inflate
 * the divider layout through inflateInternal or attach to an existing view through the base class
 * bind.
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

public abstract class XtPluginViewDivider02533000000Binding extends ViewDataBinding {
  @NonNull
  public final View id025LineView;

  /**
   * Stores the single line view after the base class has recorded the root and the local field
   * count.
   */
  public XtPluginViewDivider02533000000Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View id025LineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.id025LineView = id025LineView;
  }

  @NonNull
  public static XtPluginViewDivider02533000000Binding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewDivider02533000000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginViewDivider02533000000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The divider layout id fixes the binding type that is returned.
    return ViewDataBinding.<XtPluginViewDivider02533000000Binding>inflateInternal(inflater, R.layout.xt_plugin_view_divider_0_25_33000000, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static XtPluginViewDivider02533000000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<XtPluginViewDivider02533000000Binding>inflateInternal(inflater, R.layout.xt_plugin_view_divider_0_25_33000000, null, false, component);
  }

  public static XtPluginViewDivider02533000000Binding bind(@NonNull View view) {
    // For a view already inflated from the divider layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewDivider02533000000Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type because the base bind is keyed by the divider layout id.
    return (XtPluginViewDivider02533000000Binding)bind(component, view, R.layout.xt_plugin_view_divider_0_25_33000000);
  }
}
