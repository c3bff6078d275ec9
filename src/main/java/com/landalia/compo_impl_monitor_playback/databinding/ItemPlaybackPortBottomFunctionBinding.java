/*
 * Exposes the five views of item_playback_land_function's portrait counterpart,
 * item_playback_port_bottom_function: four ImageViews and one TextView in final fields. The
 * inflate overloads create a fresh tree from the layout, and bind wraps an existing one. Both use
 * the data binding library's default component, and the subclass provides the views stored here.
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

public abstract class ItemPlaybackPortBottomFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHalfScreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaybackFast;

  @NonNull
  public final ImageView ivPlaybackMute;

  @NonNull
  public final TextView tvPlaybackFast;

  /**
   * The view arguments arrive in the same order as the fields; _localFieldCount goes to the base
   * class as the number of observable fields.
   */
  public ItemPlaybackPortBottomFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHalfScreen,
      ImageView ivPlay,
      ImageView ivPlaybackFast,
      ImageView ivPlaybackMute,
      TextView tvPlaybackFast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHalfScreen = ivHalfScreen;
    this.ivPlay = ivPlay;
    this.ivPlaybackFast = ivPlaybackFast;
    this.ivPlaybackMute = ivPlaybackMute;
    this.tvPlaybackFast = tvPlaybackFast;
  }

  @NonNull
  public static ItemPlaybackPortBottomFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout params; the caller adds the view to a
    // parent itself.
    return ViewDataBinding.<ItemPlaybackPortBottomFunctionBinding>inflateInternal(inflater, R.layout.item_playback_port_bottom_function, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaybackPortBottomFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes get no params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemPlaybackPortBottomFunctionBinding bind(@NonNull View view) {
    // Binds to a view tree already built from this layout rather than inflating again.
    return (ItemPlaybackPortBottomFunctionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_playback_port_bottom_function);
  }
}
