/*
 * Gives typed access to the xt_plugin_popup_window_list layout: a ShadowLayout card, its
 * ConstraintLayout content area and the binding of an included recycle-view layout, all final and
 * set by the constructor. The static bind and inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those resolve the layout id
 * through ViewDataBinding and cast the result to this type.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.ShadowLayout;

public abstract class XtPluginPopupWindowListBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout idListCard;

  @NonNull
  public final ConstraintLayout idListContentLayout;

  /**
   * Holds a nested binding rather than a view, so the included views are reached through its own
   * fields. The subclass passes invalidation, lifecycle and execution on to it.
   */
  @NonNull
  public final XtPluginRecycleViewLayoutBinding idRecycleLayout;

  /**
   * Takes the three parts in the order card, content, include, which the subclass takes from its
   * mapped bindings array.
   */
  public XtPluginPopupWindowListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowLayout idListCard, ConstraintLayout idListContentLayout,
      XtPluginRecycleViewLayoutBinding idRecycleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idListCard = idListCard;
    this.idListContentLayout = idListContentLayout;
    this.idRecycleLayout = idRecycleLayout;
  }

  public static XtPluginPopupWindowListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginPopupWindowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginPopupWindowListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrowing cast on the binding that ViewDataBinding.bind builds for this layout id.
    return (XtPluginPopupWindowListBinding)bind(component, view, R.layout.xt_plugin_popup_window_list);
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginPopupWindowListBinding)inflateInternal(inflater, R.layout.xt_plugin_popup_window_list, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginPopupWindowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and has no parent layout
    // params.
    return (XtPluginPopupWindowListBinding)inflateInternal(inflater, R.layout.xt_plugin_popup_window_list, null, false, component);
  }
}
