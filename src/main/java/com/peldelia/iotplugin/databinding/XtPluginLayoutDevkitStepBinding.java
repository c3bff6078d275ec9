/*
 * Factory and bind methods for the xt_plugin_layout_devkit_step layout, returning a binding that
 * holds two TextViews, tvStep and tvStepDesc, and an ImageView, ivStep. Overloads without a
 * component use DataBindingUtil's default one and forward to the deprecated overloads. Those give
 * the layout id to ViewDataBinding.inflateInternal or bind, and the concrete binding they return
 * fills the three fields once in its constructor. Callers then update the views through the fields
 * directly.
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

public abstract class XtPluginLayoutDevkitStepBinding extends ViewDataBinding {
  /**
   * Final, so the reference stays the same view for as long as the binding exists.
   */
  @NonNull
  public final android.widget.TextView tvStep;

  @NonNull
  public final android.widget.TextView tvStepDesc;

  @NonNull
  public final android.widget.ImageView ivStep;

  /**
   * The three views arrive already found and cast by the concrete binding, and here they are only
   * stored.
   */
  public XtPluginLayoutDevkitStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvStep,
      android.widget.TextView tvStepDesc,
      android.widget.ImageView ivStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStep = tvStep;
    this.tvStepDesc = tvStepDesc;
    this.ivStep = ivStep;
  }

  @NonNull
  public static XtPluginLayoutDevkitStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes on the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginLayoutDevkitStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginLayoutDevkitStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutDevkitStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root before the binding is returned.
    return ViewDataBinding.<XtPluginLayoutDevkitStepBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_devkit_step, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginLayoutDevkitStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginLayoutDevkitStepBinding>inflateInternal(inflater, R.layout.xt_plugin_layout_devkit_step, null, false, component);
  }

  @Deprecated
  public static XtPluginLayoutDevkitStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding belongs to this layout id.
    return (XtPluginLayoutDevkitStepBinding)bind(component, view, R.layout.xt_plugin_layout_devkit_step);
  }
}
