/*
 * Provides typed data-binding access to the house_watch_single_panel_item_multi_cam layout. The
 * inflate methods build views and binding together, and bind adopts a view that already exists.
 * Both use the default binding component, and a subclass performs the view mapping.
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
 * Exposes no child views, so callers reach them only through getRoot.
 */
public abstract class HouseWatchSinglePanelItemMultiCamBinding extends ViewDataBinding {
  public HouseWatchSinglePanelItemMultiCamBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HouseWatchSinglePanelItemMultiCamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The view is not added to the parent unless attachToRoot is true, and otherwise the parent
    // supplies only layout params.
    return ViewDataBinding.<HouseWatchSinglePanelItemMultiCamBinding>inflateInternal(inflater, R.layout.house_watch_single_panel_item_multi_cam, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchSinglePanelItemMultiCamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  public static HouseWatchSinglePanelItemMultiCamBinding bind(@NonNull View view) {
    // The layout id chooses the binding class that is built for this view.
    return (HouseWatchSinglePanelItemMultiCamBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_single_panel_item_multi_cam);
  }
}
