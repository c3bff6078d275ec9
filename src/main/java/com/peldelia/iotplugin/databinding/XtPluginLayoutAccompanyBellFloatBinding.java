/*
 * Static access to the xt_plugin_layout_accompany_bell_float layout, returning a binding that
 * holds three child views, tvStatus, clRoot and ivBell. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal or bind, which build the concrete binding, and that
 * binding's constructor fills the three final fields. Callers reach the views through these fields
 * rather than by id lookups.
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

public abstract class XtPluginLayoutAccompanyBellFloatBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers have only View methods on it unless they cast.
   */
  @NonNull
  public final android.view.View tvStatus;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBell;

  /**
   * Sets the references once from the views the concrete class found while mapping, and the fields
   * are final, so each stays fixed for the life of the binding.
   */
  public XtPluginLayoutAccompanyBellFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View tvStatus,
      androidx.constraintlayout.widget.ConstraintLayout clRoot,
      androidx.appcompat.widget.AppCompatImageView ivBell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
    this.clRoot = clRoot;
    this.ivBell = ivBell;
  }

  @NonNull
  public static XtPluginLayoutAccompanyBellFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component may be null when none was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginLayoutAccompanyBellFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginLayoutAccompanyBellFloatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutAccompanyBellFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and the binding still exposes the
    // same three child views.
    return ViewDataBinding.<XtPluginLayoutAccompanyBellFloatBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_accompany_bell_float, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutAccompanyBellFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginLayoutAccompanyBellFloatBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_accompany_bell_float, null, false, component);
  }

  @Deprecated
  public static XtPluginLayoutAccompanyBellFloatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding found for the view was built for this layout id.
    return (XtPluginLayoutAccompanyBellFloatBinding)bind(component, view, R.layout.xt_plugin_layout_accompany_bell_float);
  }
}
