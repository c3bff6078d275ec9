/*
 * Holds typed references to the views of the image_video_view layout, including three nested
 * bindings that stand for included layouts rather than plain views. Static factories either
 * inflate the layout or wrap a view already inflated from it. The abstract class just keeps the
 * twelve references passed to its constructor, while a concrete subclass locates them and
 * coordinates rebinding of the nested bindings. Both inflate overloads go through inflateInternal
 * with the default binding component.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.mobile_flow_tip_view.MobileFlowTipView;
import com.prinodex.impl_main.R;

public abstract class ImageVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final MobileFlowTipView fvCloud;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LottieAnimationView ivDownload;

  @NonNull
  public final AppCompatImageView ivNoMessage;

  @NonNull
  public final ImageView ivShare;

  /**
   * Binding for an included layout. Its own views are reached through this object, not as fields
   * of this class.
   */
  @NonNull
  public final LayoutEventSwitchBinding layoutEventSwitch;

  @NonNull
  public final KeyboardImgViewBinding layoutImage;

  /**
   * Like layoutEventSwitch and layoutImage, this is a whole binding, so it has its own pending
   * state and lifecycle owner.
   */
  @NonNull
  public final KeyboardVideoPlayBinding layoutVideo;

  @NonNull
  public final LinearLayout llNoMsg;

  @NonNull
  public final RelativeLayout rlCloud;

  @NonNull
  public final AppCompatTextView tvNoMessage;

  /**
   * Parameter order must match the subclass, which takes each argument from a fixed slot of the
   * mapped array and casts it.
   */
  public ImageVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack,
      MobileFlowTipView fvCloud,
      AppCompatImageView ivBack,
      LottieAnimationView ivDownload,
      AppCompatImageView ivNoMessage,
      ImageView ivShare,
      LayoutEventSwitchBinding layoutEventSwitch,
      KeyboardImgViewBinding layoutImage,
      KeyboardVideoPlayBinding layoutVideo,
      LinearLayout llNoMsg,
      RelativeLayout rlCloud,
      AppCompatTextView tvNoMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.fvCloud = fvCloud;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivNoMessage = ivNoMessage;
    this.ivShare = ivShare;
    this.layoutEventSwitch = layoutEventSwitch;
    this.layoutImage = layoutImage;
    this.layoutVideo = layoutVideo;
    this.llNoMsg = llNoMsg;
    this.rlCloud = rlCloud;
    this.tvNoMessage = tvNoMessage;
  }

  @NonNull
  public static ImageVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ImageVideoViewBinding>inflateInternal(inflater, R.layout.image_video_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from image_video_view, because the cast depends on the binding found
   * for that layout id.
   */
  public static ImageVideoViewBinding bind(@NonNull View view) {
    return (ImageVideoViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_video_view);
  }
}
