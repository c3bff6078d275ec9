/*
 * Exposes a FrameLayout and an image view from the second circle avatar layout. Its static
 * factories inflate R.layout.xt_plugin_item_circle_avatar_other or bind a view that is already
 * inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that do the work. XtPluginItemCircleAvatarOtherBindingImpl passes idLayout from
 * slot 1 and iv from slot 2 of its lookup array, and the root FrameLayout stays in the Impl.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginItemCircleAvatarOtherBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 in the Impl, not from the root slot 0.
   */
  @NonNull
  public final FrameLayout idLayout;

  @NonNull
  public final AppCompatImageView iv;

  /**
   * Stores the views as they are given. The Impl passes 0 for _localFieldCount because it observes
   * no fields.
   */
  public XtPluginItemCircleAvatarOtherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout idLayout, AppCompatImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLayout = idLayout;
    this.iv = iv;
  }

  @NonNull
  public static XtPluginItemCircleAvatarOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemCircleAvatarOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root is used only for
    // layout parameters.
    return ViewDataBinding.<XtPluginItemCircleAvatarOtherBinding>inflateInternal(inflater, R.layout.xt_plugin_item_circle_avatar_other, root, attachToRoot, component);
  }

  @NonNull
  public static XtPluginItemCircleAvatarOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginItemCircleAvatarOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree comes back detached.
    return ViewDataBinding.<XtPluginItemCircleAvatarOtherBinding>inflateInternal(inflater, R.layout.xt_plugin_item_circle_avatar_other, null, false, component);
  }

  public static XtPluginItemCircleAvatarOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginItemCircleAvatarOtherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Goes through the inherited bind with this layout id, and the cast assumes view is this
    // layout's root.
    return (XtPluginItemCircleAvatarOtherBinding)bind(component, view, R.layout.xt_plugin_item_circle_avatar_other);
  }
}
