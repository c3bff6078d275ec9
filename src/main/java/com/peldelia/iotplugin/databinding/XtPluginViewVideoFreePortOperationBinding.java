/*
 * Gives typed access to the nine views of the xt_plugin_view_video_free_port_operation layout.
 * This is the same set of views as the landscape free operation binding plus an idFullScreenIv
 * image view. The constructor stores each view a subclass pulled from the inflated tree in a
 * public final field. The static factories either inflate the layout or bind an existing view.
 * Overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which call into ViewDataBinding with this layout's resource id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView;

public abstract class XtPluginViewVideoFreePortOperationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idFullScreenIv;

  @NonNull
  public final AppCompatTextView idLeftTv;

  @NonNull
  public final LinearLayout idOperationLayout;

  @NonNull
  public final AppCompatImageView idPauseOrResumeIv;

  @NonNull
  public final EventProgressView idProgressStatusView;

  @NonNull
  public final AppCompatTextView idRightTv;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final AppCompatImageView idSoundIv;

  @NonNull
  public final SeekBar idVideoProgressSeek;

  public XtPluginViewVideoFreePortOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView idFullScreenIv, AppCompatTextView idLeftTv,
      LinearLayout idOperationLayout, AppCompatImageView idPauseOrResumeIv,
      EventProgressView idProgressStatusView, AppCompatTextView idRightTv,
      FrameLayout idRootLayout, AppCompatImageView idSoundIv, SeekBar idVideoProgressSeek) {
    // The superclass holds the root view and the count of observable fields. The assignments below
    // fix each view field for the binding's life, and every parameter is marked non-null in the
    // generated contract.
    super(_bindingComponent, _root, _localFieldCount);
    this.idFullScreenIv = idFullScreenIv;
    this.idLeftTv = idLeftTv;
    this.idOperationLayout = idOperationLayout;
    this.idPauseOrResumeIv = idPauseOrResumeIv;
    this.idProgressStatusView = idProgressStatusView;
    this.idRightTv = idRightTv;
    this.idRootLayout = idRootLayout;
    this.idSoundIv = idSoundIv;
    this.idVideoProgressSeek = idVideoProgressSeek;
  }

  @NonNull
  public static XtPluginViewVideoFreePortOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the library's default component and no parent, so the inflated root is returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewVideoFreePortOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // inflateInternal inflates this layout and hands back the binding created for it. The cast is
    // valid because the layout id determines the binding class.
    return (XtPluginViewVideoFreePortOperationBinding)ViewDataBinding.inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_view_video_free_port_operation, null, false, component);
  }

  @NonNull
  public static XtPluginViewVideoFreePortOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent can give the root its layout parameters even when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewVideoFreePortOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Forwards the caller's parent and attach flag unchanged with this layout's id.
    return (XtPluginViewVideoFreePortOperationBinding)ViewDataBinding.inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_view_video_free_port_operation, parent, attachToParent, component);
  }

  public static XtPluginViewVideoFreePortOperationBinding bind(@NonNull View view) {
    // Works on a view already inflated from this layout and skips inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewVideoFreePortOperationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding class for the view. The result is then
    // narrowed to this type.
    return (XtPluginViewVideoFreePortOperationBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_view_video_free_port_operation);
  }
}
