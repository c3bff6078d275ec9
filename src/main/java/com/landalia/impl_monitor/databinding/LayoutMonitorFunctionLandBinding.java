/*
 * Declares typed references for the landscape monitor function layout. These include
 * ConstraintLayout groups for expel, laser, video call and white light, a ThemeTintRadioButton,
 * image and Lottie views, a PanoramaModeLandView, a GwMonitorSeekBar, an IoTChangeFocusView, text
 * views and the binding of an included title layout. Subclasses pass the found views into the
 * constructor in field order. The static methods inflate the layout or wrap an existing view
 * through the default DataBindingComponent.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.direction_control.IoTChangeFocusView;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.PanoramaModeLandView;
import com.landalia.lib_skin.ThemeTintRadioButton;
import com.landalia.monitor_seekbar.GwMonitorSeekBar;

public abstract class LayoutMonitorFunctionLandBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clExpel;

  @NonNull
  public final ConstraintLayout clExpelParent;

  @NonNull
  public final ConstraintLayout clLaser;

  /**
   * Although it shares the cl prefix with the ConstraintLayout fields, this field is a
   * ThemeTintRadioButton.
   */
  @NonNull
  public final ThemeTintRadioButton clTalk;

  @NonNull
  public final ConstraintLayout clVideoCall;

  @NonNull
  public final ConstraintLayout clWhiteLight;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivChangeLandSize;

  @NonNull
  public final ImageView ivExpel;

  @NonNull
  public final ImageView ivLaser;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPanorama;

  @NonNull
  public final ImageView ivPtz;

  /**
   * This is a LottieAnimationView, so the record control can play an animation rather than show
   * only a static image.
   */
  @NonNull
  public final LottieAnimationView ivRecord;

  @NonNull
  public final ImageView ivSnap;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final ImageView ivWhiteLight;

  @NonNull
  public final PanoramaModeLandView pmlModeLand;

  @NonNull
  public final GwMonitorSeekBar seekZoom;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvExpel;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final IoTChangeFocusView viewPtzChangeFocus;

  /**
   * This is a child binding of type LayoutTitleCenterBinding, not a view. Its views are reached
   * through that binding's own fields, and its root through getRoot().
   */
  @NonNull
  public final LayoutTitleCenterBinding viewWatchSpeed;

  /**
   * Takes twenty-four views and one child binding, matching the fields one for one. Many share the
   * ImageView or ConstraintLayout type, so a swapped argument compiles and silently wires the
   * wrong view.
   */
  public LayoutMonitorFunctionLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clExpel,
      ConstraintLayout clExpelParent,
      ConstraintLayout clLaser,
      ThemeTintRadioButton clTalk,
      ConstraintLayout clVideoCall,
      ConstraintLayout clWhiteLight,
      AppCompatImageView ivBack,
      ImageView ivCall,
      ImageView ivChangeLandSize,
      ImageView ivExpel,
      ImageView ivLaser,
      ImageView ivMute,
      AppCompatImageView ivPanorama,
      ImageView ivPtz,
      LottieAnimationView ivRecord,
      ImageView ivSnap,
      ImageView ivVideoCall,
      ImageView ivWhiteLight,
      PanoramaModeLandView pmlModeLand,
      GwMonitorSeekBar seekZoom,
      TextView tvDefinition,
      TextView tvExpel,
      TextView tvRecord,
      IoTChangeFocusView viewPtzChangeFocus,
      LayoutTitleCenterBinding viewWatchSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clExpel = clExpel;
    this.clExpelParent = clExpelParent;
    this.clLaser = clLaser;
    this.clTalk = clTalk;
    this.clVideoCall = clVideoCall;
    this.clWhiteLight = clWhiteLight;
    this.ivBack = ivBack;
    this.ivCall = ivCall;
    this.ivChangeLandSize = ivChangeLandSize;
    this.ivExpel = ivExpel;
    this.ivLaser = ivLaser;
    this.ivMute = ivMute;
    this.ivPanorama = ivPanorama;
    this.ivPtz = ivPtz;
    this.ivRecord = ivRecord;
    this.ivSnap = ivSnap;
    this.ivVideoCall = ivVideoCall;
    this.ivWhiteLight = ivWhiteLight;
    this.pmlModeLand = pmlModeLand;
    this.seekZoom = seekZoom;
    this.tvDefinition = tvDefinition;
    this.tvExpel = tvExpel;
    this.tvRecord = tvRecord;
    this.viewPtzChangeFocus = viewPtzChangeFocus;
    this.viewWatchSpeed = viewWatchSpeed;
  }

  @NonNull
  public static LayoutMonitorFunctionLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates layout_monitor_function_land. When root is given it supplies layout params, and it
    // receives the views only if attachToRoot is true.
    return ViewDataBinding.<LayoutMonitorFunctionLandBinding>inflateInternal(inflater, R.layout.layout_monitor_function_land, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMonitorFunctionLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that the caller must add to a parent.
    return inflate(inflater, null, false);
  }

  public static LayoutMonitorFunctionLandBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from layout_monitor_function_land, using the default
    // component.
    return (LayoutMonitorFunctionLandBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_monitor_function_land);
  }
}
