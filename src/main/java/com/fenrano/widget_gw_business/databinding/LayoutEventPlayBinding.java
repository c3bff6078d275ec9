/*
 * Typed holder for the event playback layout: an EventVideoPlayBottomSeekView, a
 * KeyboardPlayCompleteView, a CloudPlayerLayout and a GwScrollView, all set once in the
 * constructor. The inflate and bind helpers use the default binding component with
 * R.layout.layout_event_play.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;
import com.landalia.event_play.bottom_seek.EventVideoPlayBottomSeekView;
import com.landalia.event_play_complete.KeyboardPlayCompleteView;
import com.landalia.widget_cloud_player.CloudPlayerLayout;
import com.landalia.widget_common.scroll.GwScrollView;

public abstract class LayoutEventPlayBinding extends ViewDataBinding {
  @NonNull
  public final EventVideoPlayBottomSeekView bsvSeek;

  @NonNull
  public final KeyboardPlayCompleteView cvFreePlayComplete;

  /**
   * Typed as CloudPlayerLayout, so callers get its own methods without casting.
   */
  @NonNull
  public final CloudPlayerLayout flVideoView;

  @NonNull
  public final GwScrollView scrollVideo;

  /**
   * Subclasses pass the four mapped views in this parameter order.
   */
  public LayoutEventPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EventVideoPlayBottomSeekView bsvSeek,
      KeyboardPlayCompleteView cvFreePlayComplete,
      CloudPlayerLayout flVideoView,
      GwScrollView scrollVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bsvSeek = bsvSeek;
    this.cvFreePlayComplete = cvFreePlayComplete;
    this.flVideoView = flVideoView;
    this.scrollVideo = scrollVideo;
  }

  @NonNull
  public static LayoutEventPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutEventPlayBinding>inflateInternal(inflater, R.layout.layout_event_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEventPlayBinding bind(@NonNull View view) {
    // Expects the root view of layout_event_play and casts the result to this type.
    return (LayoutEventPlayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_event_play);
  }
}
