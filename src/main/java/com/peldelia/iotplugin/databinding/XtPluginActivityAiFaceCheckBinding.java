/*
 * Holds the views of the face-check screen: two included status layouts, loading and no data, each
 * as its own child binding. The static inflate overloads build the binding from the layout, and
 * bind attaches it to a view already inflated from that layout. The versions without a component
 * use DataBindingUtil's default component, and all of them end in ViewDataBinding's
 * inflateInternal or bind with the same layout id. The concrete subclass supplies the child
 * bindings through the constructor.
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

public abstract class XtPluginActivityAiFaceCheckBinding extends ViewDataBinding {
  @NonNull
  public final XtPluginViewLoadStatusBinding dataLoadingLayout;

  @NonNull
  public final XtPluginViewNoDataStatusBinding noDataLayout;

  public XtPluginActivityAiFaceCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XtPluginViewLoadStatusBinding dataLoadingLayout,
      XtPluginViewNoDataStatusBinding noDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataLoadingLayout = dataLoadingLayout;
    this.noDataLayout = noDataLayout;
  }

  @NonNull
  public static XtPluginActivityAiFaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginActivityAiFaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityAiFaceCheckBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_face_check, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginActivityAiFaceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XtPluginActivityAiFaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned unattached.
    return ViewDataBinding.<XtPluginActivityAiFaceCheckBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_face_check, null, false, component);
  }

  public static XtPluginActivityAiFaceCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityAiFaceCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityAiFaceCheckBinding)bind(component, view, R.layout.xt_plugin_activity_ai_face_check);
  }
}
