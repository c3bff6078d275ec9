/*
 * Gives typed access to the house_watch_dialog_video_config layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the default binding component. bind builds a binding for an
 * already inflated view of this layout.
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

public abstract class HouseWatchDialogVideoConfigBinding extends ViewDataBinding {
  public HouseWatchDialogVideoConfigBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HouseWatchDialogVideoConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null only if attachToRoot is false. When attachToRoot is true, the inflated view
    // is added to root.
    return ViewDataBinding.<HouseWatchDialogVideoConfigBinding>inflateInternal(inflater, R.layout.house_watch_dialog_video_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchDialogVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attached nor given layout params, because the parent is null and attachToRoot is
    // false.
    return inflate(inflater, null, false);
  }

  public static HouseWatchDialogVideoConfigBinding bind(@NonNull View view) {
    // The view must be this layout's root; a view from another layout makes the cast fail.
    return (HouseWatchDialogVideoConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_dialog_video_config);
  }
}
