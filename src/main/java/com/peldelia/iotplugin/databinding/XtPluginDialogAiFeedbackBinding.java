/*
 * Abstract binding for the xt_plugin_dialog_ai_feedback layout, holding four child views: a
 * RecyclerView, two TextViews and a root FrameLayout. The subclass constructor supplies them once
 * through this class's constructor, and they stay fixed for the binding's life. Static factories
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * @Deprecated overloads. Those name this layout to the library for inflation or binding.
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

public abstract class XtPluginDialogAiFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView chooseeRecyclerview;

  @NonNull
  public final android.widget.TextView txLeft;

  @NonNull
  public final android.widget.TextView txRight;

  @NonNull
  public final android.widget.FrameLayout idRootLayout;

  /**
   * Argument order must match the order in which the subclass reads its slots. Swapping txLeft and
   * txRight would still compile but wire each field to the other view.
   */
  public XtPluginDialogAiFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView chooseeRecyclerview,
      android.widget.TextView txLeft,
      android.widget.TextView txRight,
      android.widget.FrameLayout idRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseeRecyclerview = chooseeRecyclerview;
    this.txLeft = txLeft;
    this.txRight = txRight;
    this.idRootLayout = idRootLayout;
  }

  @NonNull
  public static XtPluginDialogAiFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The view is added to root only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginDialogAiFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginDialogAiFeedbackBinding bind(@NonNull View view) {
    // Returns a binding for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogAiFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogAiFeedbackBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_ai_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogAiFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XtPluginDialogAiFeedbackBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_ai_feedback, null, false, component);
  }

  @Deprecated
  public static XtPluginDialogAiFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library resolved view to this layout's binding.
    return (XtPluginDialogAiFeedbackBinding)bind(component, view, R.layout.xt_plugin_dialog_ai_feedback);
  }
}
