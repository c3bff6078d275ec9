/*
 * Gives typed access to the six views of the preset-hint dialog layout,
 * R.layout.xt_plugin_dialog_preset_hint: an image, a centre text, a close icon and three
 * containers. Callers get an instance by inflating that layout or by binding a view already
 * inflated from it. Both routes reach ViewDataBinding's static helpers with this layout id, and
 * the binding class returned for that id fills the final fields through the constructor. Each
 * overload without a component argument supplies DataBindingUtil.getDefaultComponent() and defers
 * to the deprecated overload that takes one.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public abstract class XtPluginDialogPresetHintBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView idAddressImgIv;

  @NonNull
  public final DoorbellTextView idCenterTv;

  @NonNull
  public final AppCompatImageView idCloseIv;

  @NonNull
  public final LinearLayout idContentLayout;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final RelativeLayout rlTopTitleLayout;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and counts the fields the binding
   * observes. Each view is assigned once into a final field and never replaced.
   */
  public XtPluginDialogPresetHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GlideImageView idAddressImgIv, DoorbellTextView idCenterTv,
      AppCompatImageView idCloseIv, LinearLayout idContentLayout, FrameLayout idRootLayout,
      RelativeLayout rlTopTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAddressImgIv = idAddressImgIv;
    this.idCenterTv = idCenterTv;
    this.idCloseIv = idCloseIv;
    this.idContentLayout = idContentLayout;
    this.idRootLayout = idRootLayout;
    this.rlTopTitleLayout = rlTopTitleLayout;
  }

  /**
   * The view must root an xt_plugin_dialog_preset_hint tree, since the delegate binds it against
   * that layout id.
   */
  public static XtPluginDialogPresetHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree joins root. A null root means no parent supplies
   * layout params.
   */
  @NonNull
  public static XtPluginDialogPresetHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginDialogPresetHintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this abstract type holds because the helper returns the binding class registered
    // for this layout id.
    return (XtPluginDialogPresetHintBinding)bind(component, view, R.layout.xt_plugin_dialog_preset_hint);
  }

  @Deprecated
  @NonNull
  public static XtPluginDialogPresetHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (XtPluginDialogPresetHintBinding)inflateInternal(inflater, R.layout.xt_plugin_dialog_preset_hint, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place the returned root
   * view itself.
   */
  @NonNull
  public static XtPluginDialogPresetHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the returned tree has no parent until the caller attaches it.
   */
  @Deprecated
  @NonNull
  public static XtPluginDialogPresetHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (XtPluginDialogPresetHintBinding)inflateInternal(inflater, R.layout.xt_plugin_dialog_preset_hint, null, false, component);
  }
}
