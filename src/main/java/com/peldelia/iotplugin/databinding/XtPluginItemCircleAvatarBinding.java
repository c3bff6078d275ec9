/*
 * Exposes the single image view of the circle avatar item layout, with static factories that
 * inflate R.layout.xt_plugin_item_circle_avatar or bind a view that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * Those call ViewDataBinding.inflateInternal or the inherited bind.
 * XtPluginItemCircleAvatarBindingImpl supplies idGlideIv from slot 1 of its lookup array.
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

public abstract class XtPluginItemCircleAvatarBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView idGlideIv;

  /**
   * Stores the view as it is given. The Impl passes 0 for _localFieldCount because nothing is
   * observed.
   */
  public XtPluginItemCircleAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GlideImageView idGlideIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idGlideIv = idGlideIv;
  }

  @NonNull
  public static XtPluginItemCircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemCircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<XtPluginItemCircleAvatarBinding>inflateInternal(inflater, R.layout.xt_plugin_item_circle_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginItemCircleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemCircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<XtPluginItemCircleAvatarBinding>inflateInternal(inflater, R.layout.xt_plugin_item_circle_avatar, null, false, component);
  }

  public static XtPluginItemCircleAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginItemCircleAvatarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (XtPluginItemCircleAvatarBinding)bind(component, view, R.layout.xt_plugin_item_circle_avatar);
  }
}
