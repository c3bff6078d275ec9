/*
 * Provides typed fields for the eleven id-bearing views of keyboard_video_play. These include an
 * open-cloud button with its container and text, the video container, a completion view, a bottom
 * seek view, background and loading images, a Lottie loading animation, a player layout and a
 * screenshot view. inflate builds the tree and binding from the resource, and bind reuses a tree
 * that already exists. The fields are final and set once by the constructor, so a caller holding
 * this binding reaches each view with no further lookup.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.bottom_snap.BottomScreenShotView;
import com.landalia.event_play.bottom_seek.EventVideoPlayBottomSeekView;
import com.landalia.event_play_complete.KeyboardPlayCompleteView;
import com.landalia.widget_cloud_player.CloudPlayerLayout;
import com.prinodex.impl_main.R;

public abstract class KeyboardVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpenCloud;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final KeyboardPlayCompleteView cvComplete;

  @NonNull
  public final EventVideoPlayBottomSeekView funDown;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivLoadingBg;

  @NonNull
  public final LinearLayout llOpenCloud;

  @NonNull
  public final CloudPlayerLayout playLayout;

  @NonNull
  public final BottomScreenShotView svScreenShot;

  @NonNull
  public final TextView tvOpenTips;

  /**
   * Accepts the views in field order, already cast by the subclass from mapped slots 1 to 11.
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  public KeyboardVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpenCloud,
      ConstraintLayout clVideo,
      KeyboardPlayCompleteView cvComplete,
      EventVideoPlayBottomSeekView funDown,
      AppCompatImageView ivBg,
      LottieAnimationView ivLoading,
      ImageView ivLoadingBg,
      LinearLayout llOpenCloud,
      CloudPlayerLayout playLayout,
      BottomScreenShotView svScreenShot,
      TextView tvOpenTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenCloud = btnOpenCloud;
    this.clVideo = clVideo;
    this.cvComplete = cvComplete;
    this.funDown = funDown;
    this.ivBg = ivBg;
    this.ivLoading = ivLoading;
    this.ivLoadingBg = ivLoadingBg;
    this.llOpenCloud = llOpenCloud;
    this.playLayout = playLayout;
    this.svScreenShot = svScreenShot;
    this.tvOpenTips = tvOpenTips;
  }

  @NonNull
  public static KeyboardVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated tree is added to
    // root, and the binding is returned either way.
    return ViewDataBinding.<KeyboardVideoPlayBinding>inflateInternal(inflater, R.layout.keyboard_video_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyboardVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout_ attributes unresolved, so the caller
    // has to attach the view to a container.
    return inflate(inflater, null, false);
  }

  public static KeyboardVideoPlayBinding bind(@NonNull View view) {
    // Gives back the binding for a view already holding keyboard_video_play, found by that layout
    // id and cast to this type.
    return (KeyboardVideoPlayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.keyboard_video_play);
  }
}
