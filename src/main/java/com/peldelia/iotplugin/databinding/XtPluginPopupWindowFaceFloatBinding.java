/*
 * Gives typed access to the xt_plugin_popup_window_face_float layout through one final
 * WidgetContainerLayout field that the constructor sets. Instances come from the static bind and
 * inflate methods. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one. Those hand the layout id to ViewDataBinding and cast the
 * binding it returns to this type. A subclass supplies the view when it calls the constructor.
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
import com.peldelia.iotplugin.ui.widget.newwidget.WidgetContainerLayout;

public abstract class XtPluginPopupWindowFaceFloatBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and final, so it stays tied to the root this binding was created
   * for.
   */
  @NonNull
  public final WidgetContainerLayout idWidgetContainerLayout;

  public XtPluginPopupWindowFaceFloatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WidgetContainerLayout idWidgetContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idWidgetContainerLayout = idWidgetContainerLayout;
  }

  public static XtPluginPopupWindowFaceFloatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginPopupWindowFaceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginPopupWindowFaceFloatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind builds for this layout id.
    return (XtPluginPopupWindowFaceFloatBinding)bind(component, view, R.layout.xt_plugin_popup_window_face_float);
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowFaceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginPopupWindowFaceFloatBinding)inflateInternal(inflater, R.layout.xt_plugin_popup_window_face_float, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginPopupWindowFaceFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginPopupWindowFaceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached and gets no layout
    // params from a parent.
    return (XtPluginPopupWindowFaceFloatBinding)inflateInternal(inflater, R.layout.xt_plugin_popup_window_face_float, null, false, component);
  }
}
