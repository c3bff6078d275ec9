/*
 * Base binding type for the video-page layout, exposing its LinearLayout list and static entry
 * points to inflate the layout or bind a view already inflated from it.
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

public abstract class HouseWatchFragmentVideoPageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view with id ll_video_list.
   */
  @NonNull
  public final android.widget.LinearLayout llVideoList;

  public HouseWatchFragmentVideoPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llVideoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVideoList = llVideoList;
  }

  @NonNull
  public static HouseWatchFragmentVideoPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HouseWatchFragmentVideoPageBinding>inflateInternal(inflater, R.layout.house_watch_fragment_video_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchFragmentVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller places the returned root into a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static HouseWatchFragmentVideoPageBinding bind(@NonNull View view) {
    // The view must be the root of a view inflated from house_watch_fragment_video_page, because
    // the lookup uses that layout id.
    return (HouseWatchFragmentVideoPageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_fragment_video_page);
  }
}
