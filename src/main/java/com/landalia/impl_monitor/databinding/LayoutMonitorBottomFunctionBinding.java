/*
 * Exposes typed references for the monitor bottom function layout. It holds two parallel sets of
 * image views, one set prefixed ivL, plus a View named lltPortraitControl and a RelativeLayout
 * named rlLandscapeControl. No variables or child bindings are declared. The static methods
 * inflate the layout or wrap an existing view using the default DataBindingComponent.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class LayoutMonitorBottomFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivLScreenshot;

  @NonNull
  public final ImageView ivLSpeak;

  @NonNull
  public final ImageView ivLVideo;

  @NonNull
  public final ImageView ivLVoice;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Unlike its ivLVoice counterpart, this field is typed as AppCompatImageView, so callers get the
   * AppCompat image APIs on it without a cast.
   */
  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lltPortraitControl;

  @NonNull
  public final RelativeLayout rlLandscapeControl;

  /**
   * Parameters follow the field order. Subclasses must pass views in exactly this order: most
   * share the ImageView type, so a swap would compile and wire the wrong view.
   */
  public LayoutMonitorBottomFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHangup,
      ImageView ivLScreenshot,
      ImageView ivLSpeak,
      ImageView ivLVideo,
      ImageView ivLVoice,
      ImageView ivMore,
      ImageView ivScreenshot,
      ImageView ivSpeak,
      ImageView ivVideo,
      AppCompatImageView ivVoice,
      View lltPortraitControl,
      RelativeLayout rlLandscapeControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHangup = ivHangup;
    this.ivLScreenshot = ivLScreenshot;
    this.ivLSpeak = ivLSpeak;
    this.ivLVideo = ivLVideo;
    this.ivLVoice = ivLVoice;
    this.ivMore = ivMore;
    this.ivScreenshot = ivScreenshot;
    this.ivSpeak = ivSpeak;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
    this.lltPortraitControl = lltPortraitControl;
    this.rlLandscapeControl = rlLandscapeControl;
  }

  @NonNull
  public static LayoutMonitorBottomFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutMonitorBottomFunctionBinding>inflateInternal(inflater, R.layout.layout_monitor_bottom_function, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMonitorBottomFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static LayoutMonitorBottomFunctionBinding bind(@NonNull View view) {
    return (LayoutMonitorBottomFunctionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_monitor_bottom_function);
  }
}
