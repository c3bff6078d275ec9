/*
 * Gives typed access to three views of the activity_all_bird_songs layout (a RecyclerView, a
 * TextView and a GwCommonTitleView) and static factories that create the binding. Every
 * non-deprecated factory fills in DataBindingUtil's default component and delegates to a
 * deprecated overload. That overload calls ViewDataBinding's bind or inflateInternal with this
 * layout id and casts the result to this type.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.impl_monitor.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityAllBirdSongsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBirdSongs;

  @NonNull
  public final TextView tvMaxBirdSong;

  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * Takes views already resolved by a subclass; _localFieldCount goes unchanged to the base class.
   */
  public ActivityAllBirdSongsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBirdSongs, TextView tvMaxBirdSong, GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBirdSongs = rvBirdSongs;
    this.tvMaxBirdSong = tvMaxBirdSong;
    this.tvTitle = tvTitle;
  }

  public static ActivityAllBirdSongsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new views are added to root; with false, root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityAllBirdSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllBirdSongsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAllBirdSongsBinding)bind(component, view, R.layout.activity_all_bird_songs);
  }

  @Deprecated
  @NonNull
  public static ActivityAllBirdSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAllBirdSongsBinding)inflateInternal(inflater, R.layout.activity_all_bird_songs, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, through the component-taking overload below.
   */
  @NonNull
  public static ActivityAllBirdSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAllBirdSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAllBirdSongsBinding)inflateInternal(inflater, R.layout.activity_all_bird_songs, null, false, component);
  }
}
