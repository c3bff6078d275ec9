/*
 * Gives typed access to the eight views of the xt_plugin_view_video_free_land_operation layout.
 * The constructor stores each view, taken from the inflated tree by a subclass, in a public final
 * field. The static inflate and bind methods produce a binding for that layout. Each overload
 * without a component argument fills in DataBindingUtil's default component and delegates to the
 * deprecated overload that takes one, which calls into ViewDataBinding.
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

public abstract class XtPluginViewVideoFreeLandOperationBinding extends ViewDataBinding {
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

  public XtPluginViewVideoFreeLandOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView idLeftTv, LinearLayout idOperationLayout,
      AppCompatImageView idPauseOrResumeIv, EventProgressView idProgressStatusView,
      AppCompatTextView idRightTv, FrameLayout idRootLayout, AppCompatImageView idSoundIv,
      SeekBar idVideoProgressSeek) {
    // The superclass keeps the root view and the count of observable fields. The view fields below
    // are final and assigned once, so they keep the views passed here for the binding's whole
    // life.
    super(_bindingComponent, _root, _localFieldCount);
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
  public static XtPluginViewVideoFreeLandOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewVideoFreeLandOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding the library creates for
    // it. The cast holds because this layout id determines which binding class is built.
    return (XtPluginViewVideoFreeLandOperationBinding)ViewDataBinding.inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_view_video_free_land_operation, null, false, component);
  }

  @NonNull
  public static XtPluginViewVideoFreeLandOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters for the root even when attachToParent is false.
    // Attaching requires a parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewVideoFreeLandOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Same route as the parentless overload, but it passes the caller's parent and attach choice
    // through.
    return (XtPluginViewVideoFreeLandOperationBinding)ViewDataBinding.inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_view_video_free_land_operation, parent, attachToParent, component);
  }

  public static XtPluginViewVideoFreeLandOperationBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewVideoFreeLandOperationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create or return for the view, and
    // the result is narrowed to this type.
    return (XtPluginViewVideoFreeLandOperationBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_view_video_free_land_operation);
  }
}
