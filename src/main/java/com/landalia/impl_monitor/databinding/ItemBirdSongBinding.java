/*
 * Gives public final fields for the five views of item_bird_song: an ImageView, two
 * LottieAnimationView instances and two TextView instances. It also has static factories that
 * inflate that layout or bind to an existing one. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.item_bird_song, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.impl_monitor.R;

public abstract class ItemBirdSongBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivBird;

  @NonNull
  public final LottieAnimationView ivSongState;

  @NonNull
  public final LottieAnimationView lottieAudition;

  @NonNull
  public final TextView tvBirdName;

  @NonNull
  public final TextView tvBirdSongDuration;

  /**
   * Parameters follow alphabetical field order; ivSongState and lottieAudition are both
   * LottieAnimationView, so swapping them still compiles but exchanges the views.
   */
  public ItemBirdSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBird, LottieAnimationView ivSongState, LottieAnimationView lottieAudition,
      TextView tvBirdName, TextView tvBirdSongDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBird = ivBird;
    this.ivSongState = ivSongState;
    this.lottieAudition = lottieAudition;
    this.tvBirdName = tvBirdName;
    this.tvBirdSongDuration = tvBirdSongDuration;
  }

  @NonNull
  public static ItemBirdSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBirdSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBirdSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBirdSongBinding>inflateInternal(inflater, R.layout.item_bird_song, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBirdSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout_ attributes on the root are ignored.
    return ViewDataBinding.<ItemBirdSongBinding>inflateInternal(inflater, R.layout.item_bird_song, null, false, component);
  }

  public static ItemBirdSongBinding bind(@NonNull View view) {
    // Binds a view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBirdSongBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding through ViewDataBinding.bind for item_bird_song and casts it.
    return (ItemBirdSongBinding)bind(component, view, R.layout.item_bird_song);
  }
}
