/*
 * Gives typed access to the two views of the xt_plugin_view_shot layout, a GlideImageView and a
 * TouchSlideLayout, and offers static factories that inflate that layout or bind a view tree
 * already inflated from it. The short inflate and bind overloads fill in DataBindingUtil's default
 * component and delegate to the overloads that take one. Those pass the layout id to
 * ViewDataBinding's inflateInternal or bind and cast the result. Both view fields are final and
 * are set only by the constructor.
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

public abstract class XtPluginViewShotBinding extends ViewDataBinding {
  @NonNull
  public final com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView idIvShotPic;

  @NonNull
  public final com.peldelia.iotplugin.ui.widget.newwidget.TouchSlideLayout idPicLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding; XtPluginViewShotBindingImpl passes 0
   * because the layout observes no fields.
   */
  public XtPluginViewShotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView idIvShotPic,
      com.peldelia.iotplugin.ui.widget.newwidget.TouchSlideLayout idPicLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIvShotPic = idIvShotPic;
    this.idPicLayout = idPicLayout;
  }

  @NonNull
  public static XtPluginViewShotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XtPluginViewShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XtPluginViewShotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewShotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtPluginViewShotBinding>inflateInternal(inflater, R.layout.xt_plugin_view_shot, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XtPluginViewShotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<XtPluginViewShotBinding>inflateInternal(inflater, R.layout.xt_plugin_view_shot, null, false, component);
  }

  @Deprecated
  public static XtPluginViewShotBinding bind(@NonNull View view, @Nullable Object component) {
    return (XtPluginViewShotBinding)bind(component, view, R.layout.xt_plugin_view_shot);
  }
}
