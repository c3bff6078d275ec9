/*
 * Base binding type for the video-card layout. It exposes the layout's ViewPager2 and static entry
 * points that inflate the layout or bind a view inflated from it, using the default binding
 * component.
 */
package com.peldania.component_house_watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_house_watch.R;

public abstract class HouseWatchFragmentVideoCardBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view mapped at id vp_video and never reassigned.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpVideo;

  public HouseWatchFragmentVideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 vpVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpVideo = vpVideo;
  }

  @NonNull
  public static HouseWatchFragmentVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so whatever component is set there applies
    // to bindings made here.
    return ViewDataBinding.<HouseWatchFragmentVideoCardBinding>inflateInternal(inflater, R.layout.house_watch_fragment_video_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchFragmentVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HouseWatchFragmentVideoCardBinding bind(@NonNull View view) {
    // The view must be the root of a view inflated from house_watch_fragment_video_card, as the
    // lookup uses that layout id.
    return (HouseWatchFragmentVideoCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_fragment_video_card);
  }
}
