package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;
import com.landalia.widget_common.scroll.GwScrollView;

public abstract class LayoutEventPlayBinding extends ViewDataBinding {
  @NonNull
  public final View bsvSeek;

  @NonNull
  public final View cvFreePlayComplete;

  @NonNull
  public final FrameLayout flVideoView;

  @NonNull
  public final GwScrollView scrollVideo;

  public LayoutEventPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bsvSeek,
      View cvFreePlayComplete,
      FrameLayout flVideoView,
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
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventPlayBinding>inflateInternal(inflater, R.layout.layout_event_play, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEventPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEventPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutEventPlayBinding)bind(component, view, R.layout.layout_event_play);
  }
}
