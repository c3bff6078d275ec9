/*
 * Binds layout_playback_land_function_view and exposes ten views as public final fields. Five are
 * ImageViews and one is an AppCompatImageView. The others are a LottieAnimationView, two TextViews
 * and an AIDefinitionPopupItemView. The static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads without
 * a component argument forward DataBindingUtil's default component to the longer form. The fields
 * are ordered alphabetically rather than by position in the layout. The concrete subclass
 * therefore takes each view from its own slot in the mapped array and passes it to the constructor
 * in this field order.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_monitor_playback.R_2;
import com.landalia.widget_common.widget.AIDefinitionPopupItemView;

public abstract class LayoutPlaybackLandFunctionViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDivide;

  @NonNull
  public final ImageView ivLandBack;

  @NonNull
  public final AppCompatImageView ivPanorama;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPlaybackMute;

  @NonNull
  public final LottieAnimationView ivRecord;

  @NonNull
  public final ImageView ivSnap;

  @NonNull
  public final TextView tvPlayRate;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final AIDefinitionPopupItemView vAiDefinitionPop;

  /**
   * The parameters follow the alphabetical field order, so the first one, ivDivide, comes from the
   * subclass's slot 9 and not slot 1.
   */
  public LayoutPlaybackLandFunctionViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDivide, ImageView ivLandBack, AppCompatImageView ivPanorama,
      ImageView ivPlayPause, ImageView ivPlaybackMute, LottieAnimationView ivRecord,
      ImageView ivSnap, TextView tvPlayRate, TextView tvRecordTime,
      AIDefinitionPopupItemView vAiDefinitionPop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDivide = ivDivide;
    this.ivLandBack = ivLandBack;
    this.ivPanorama = ivPanorama;
    this.ivPlayPause = ivPlayPause;
    this.ivPlaybackMute = ivPlaybackMute;
    this.ivRecord = ivRecord;
    this.ivSnap = ivSnap;
    this.tvPlayRate = tvPlayRate;
    this.tvRecordTime = tvRecordTime;
    this.vAiDefinitionPop = vAiDefinitionPop;
  }

  @NonNull
  public static LayoutPlaybackLandFunctionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlaybackLandFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false yields a detached tree that the caller must attach
    // itself.
    return ViewDataBinding.<LayoutPlaybackLandFunctionViewBinding>inflateInternal(inflater, R_2.layout.layout_playback_land_function_view, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutPlaybackLandFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlaybackLandFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is given it supplies layout parameters, and attachToRoot decides whether the tree
    // is added to it immediately.
    return ViewDataBinding.<LayoutPlaybackLandFunctionViewBinding>inflateInternal(inflater, R_2.layout.layout_playback_land_function_view, root, attachToRoot, bindingComponent);
  }

  public static LayoutPlaybackLandFunctionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlaybackLandFunctionViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The binding is selected by the layout_playback_land_function_view id, and the cast expects
    // that id to map to this class.
    return (LayoutPlaybackLandFunctionViewBinding)bind(bindingComponent, view, R_2.layout.layout_playback_land_function_view);
  }
}
