/*
 * Exposes the three views of the xt_plugin_item_popup_window_face_float layout: a LinearLayout, a
 * GlideImageView and a text view. Callers get a binding either by inflating the layout through one
 * of four inflate overloads or by wrapping an existing root with bind. The deprecated overloads
 * take a component; the others pass DataBindingUtil's default instead. All of them end in
 * ViewDataBinding helpers keyed by the same layout id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

/**
 * Holds only view references. The layout binds no data, so callers set text and images on these
 * views directly.
 */
public abstract class XtPluginItemPopupWindowFaceFloatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GlideImageView idFaceIv;

  @NonNull
  public final AppCompatTextView idFaceNameTv;

  public XtPluginItemPopupWindowFaceFloatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, GlideImageView idFaceIv,
      AppCompatTextView idFaceNameTv) {
    // The superclass is initialised before the fields, so the views passed in are stored only
    // after the base binding exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.idFaceIv = idFaceIv;
    this.idFaceNameTv = idFaceNameTv;
  }

  @NonNull
  public static XtPluginItemPopupWindowFaceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the new tree to root when attachToRoot is true. When it is false, root only supplies
    // layout parameters, and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemPopupWindowFaceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation ends here, with inflateInternal passed this layout's id, the optional parent
    // and the component.
    return ViewDataBinding.<XtPluginItemPopupWindowFaceFloatBinding>inflateInternal(inflater, R.layout.xt_plugin_item_popup_window_face_float, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginItemPopupWindowFaceFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent to take layout parameters from. The outer view gets its LayoutParams when the
    // caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemPopupWindowFaceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XtPluginItemPopupWindowFaceFloatBinding>inflateInternal(inflater, R.layout.xt_plugin_item_popup_window_face_float, null, false, component);
  }

  public static XtPluginItemPopupWindowFaceFloatBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated from this layout elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginItemPopupWindowFaceFloatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the shared bind's result to this type, which holds when view is the root of this
    // layout.
    return (XtPluginItemPopupWindowFaceFloatBinding)bind(component, view, R.layout.xt_plugin_item_popup_window_face_float);
  }
}
