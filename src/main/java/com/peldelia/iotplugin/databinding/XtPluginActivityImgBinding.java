/*
 * Declares the typed handle for the xt_plugin_activity_img layout, exposing its GlideImageView (id
 * id_iv) as a final field alongside static bind and inflate entry points. Each entry point ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.xt_plugin_activity_img, and the overloads
 * without a component pass DataBindingUtil's default one. A subclass locates the view and passes
 * it to the constructor, so the field is set once and never changes.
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
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public abstract class XtPluginActivityImgBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView idIv;

  public XtPluginActivityImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlideImageView idIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIv = idIv;
  }

  /**
   * Expects the root view of an already inflated xt_plugin_activity_img layout.
   */
  public static XtPluginActivityImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginActivityImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params for the root; with true, the
    // new tree is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginActivityImgBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XtPluginActivityImgBinding)bind(component, view, R.layout.xt_plugin_activity_img);
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<XtPluginActivityImgBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_img, parent, attachToParent, component);
  }

  @NonNull
  public static XtPluginActivityImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginActivityImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not turned into layout params, so a
    // caller adding the view to a container must set them itself.
    return ViewDataBinding.<XtPluginActivityImgBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_img, null, false, component);
  }
}
