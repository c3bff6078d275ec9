/*
 * Gives the house_watch_video_item_instruct layout a typed data-binding class. Callers inflate new
 * views with their binding or bind an existing view. Both paths use the default component and rely
 * on a subclass to map the views.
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

/**
 * No child view fields are declared here.
 */
public abstract class HouseWatchVideoItemInstructBinding extends ViewDataBinding {
  public HouseWatchVideoItemInstructBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HouseWatchVideoItemInstructBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent only provides layout params unless attachToRoot is true.
    return ViewDataBinding.<HouseWatchVideoItemInstructBinding>inflateInternal(inflater, R.layout.house_watch_video_item_instruct, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchVideoItemInstructBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  public static HouseWatchVideoItemInstructBinding bind(@NonNull View view) {
    // The view is matched to a binding by this layout's id.
    return (HouseWatchVideoItemInstructBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_video_item_instruct);
  }
}
