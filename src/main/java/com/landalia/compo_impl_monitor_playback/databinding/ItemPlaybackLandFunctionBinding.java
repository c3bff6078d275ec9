/*
 * Gives typed access to the six views of the item_playback_land_function layout: five ImageViews
 * and one TextView, each held in a final field. The two inflate overloads build a new view tree
 * from that layout, and bind wraps a tree that was already inflated. Both paths go through the
 * data binding library with its default component, and the concrete subclass supplies the views
 * that end up in these fields.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;

public abstract class ItemPlaybackLandFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExitActivity;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaybackFast;

  @NonNull
  public final ImageView ivPlaybackMute;

  @NonNull
  public final ImageView ivPortraitScreen;

  @NonNull
  public final TextView tvPlaybackFastLandscape;

  /**
   * Receives views that the subclass has already looked up, in field order; _localFieldCount tells
   * the base class how many observable fields it tracks.
   */
  public ItemPlaybackLandFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExitActivity,
      ImageView ivPlay,
      ImageView ivPlaybackFast,
      ImageView ivPlaybackMute,
      ImageView ivPortraitScreen,
      TextView tvPlaybackFastLandscape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExitActivity = ivExitActivity;
    this.ivPlay = ivPlay;
    this.ivPlaybackFast = ivPlaybackFast;
    this.ivPlaybackMute = ivPlaybackMute;
    this.ivPortraitScreen = ivPortraitScreen;
    this.tvPlaybackFastLandscape = tvPlaybackFastLandscape;
  }

  @NonNull
  public static ItemPlaybackLandFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent supplies layout params but the new
    // view is not added to it.
    return ViewDataBinding.<ItemPlaybackLandFunctionBinding>inflateInternal(inflater, R.layout.item_playback_land_function, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaybackLandFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root, there is no parent to turn the layout's root layout_ attributes into
    // params.
    return inflate(inflater, null, false);
  }

  public static ItemPlaybackLandFunctionBinding bind(@NonNull View view) {
    // Reuses the given hierarchy instead of inflating, so view must be the root of this same
    // layout.
    return (ItemPlaybackLandFunctionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_playback_land_function);
  }
}
