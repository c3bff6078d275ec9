/*
 * Gives typed access to the nine views of the xt_plugin_view_video_land_operation layout. These
 * include a TimeRuleView, an EventProgressView, a speed text view and several image views. The
 * constructor keeps each view, passed in by a subclass after it has mapped the inflated tree, in a
 * public final field. The static inflate and bind methods return a binding for this layout. Each
 * overload without a component supplies DataBindingUtil's default component and forwards to the
 * deprecated overload, which calls into ViewDataBinding with this layout's resource id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.ui.widget.TimeRuleView;
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView;

public abstract class XtPluginViewVideoLandOperationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout idOperationLayout;

  @NonNull
  public final AppCompatImageView idPauseOrResumeIv;

  @NonNull
  public final EventProgressView idProgressStatusView;

  @NonNull
  public final AppCompatImageView idRecordIv;

  @NonNull
  public final FrameLayout idRootLayout;

  @NonNull
  public final AppCompatImageView idShotScreenIv;

  @NonNull
  public final AppCompatImageView idSoundIv;

  @NonNull
  public final AppCompatTextView idSpeedTv;

  @NonNull
  public final TimeRuleView idTimeLandRuleView;

  public XtPluginViewVideoLandOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout idOperationLayout, AppCompatImageView idPauseOrResumeIv,
      EventProgressView idProgressStatusView, AppCompatImageView idRecordIv,
      FrameLayout idRootLayout, AppCompatImageView idShotScreenIv, AppCompatImageView idSoundIv,
      AppCompatTextView idSpeedTv, TimeRuleView idTimeLandRuleView) {
    // The superclass records the root view and how many observable fields the binding tracks. Each
    // view field is final, so the views given here stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.idOperationLayout = idOperationLayout;
    this.idPauseOrResumeIv = idPauseOrResumeIv;
    this.idProgressStatusView = idProgressStatusView;
    this.idRecordIv = idRecordIv;
    this.idRootLayout = idRootLayout;
    this.idShotScreenIv = idShotScreenIv;
    this.idSoundIv = idSoundIv;
    this.idSpeedTv = idSpeedTv;
    this.idTimeLandRuleView = idTimeLandRuleView;
  }

  @NonNull
  public static XtPluginViewVideoLandOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the returned root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewVideoLandOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library builds for it. The
    // layout id decides that class, which makes the cast hold.
    return (XtPluginViewVideoLandOperationBinding)ViewDataBinding.inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_view_video_land_operation, null, false, component);
  }

  @NonNull
  public static XtPluginViewVideoLandOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying a parent lets the root take layout parameters from it even if attachToParent is
    // false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtPluginViewVideoLandOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes the caller's parent and attach flag through together with this layout's id.
    return (XtPluginViewVideoLandOperationBinding)ViewDataBinding.inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_view_video_land_operation, parent, attachToParent, component);
  }

  public static XtPluginViewVideoLandOperationBinding bind(@NonNull View view) {
    // For a view already inflated from this layout: it binds the view without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtPluginViewVideoLandOperationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create or return for the view, and
    // the result is cast to this type.
    return (XtPluginViewVideoLandOperationBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_view_video_land_operation);
  }
}
