/*
 * Exposes the house_watch_item_multi_page_other_cam layout as a typed data binding. The static
 * inflate methods build views and binding together, and bind attaches a binding to a view inflated
 * elsewhere. Both use the default binding component, and the subclass does the actual wiring.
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
 * Has no fields for child views, so only the root is reachable here.
 */
public abstract class HouseWatchItemMultiPageOtherCamBinding extends ViewDataBinding {
  public HouseWatchItemMultiPageOtherCamBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HouseWatchItemMultiPageOtherCamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout params but does not receive the view unless attachToRoot is true.
    return ViewDataBinding.<HouseWatchItemMultiPageOtherCamBinding>inflateInternal(inflater, R.layout.house_watch_item_multi_page_other_cam, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchItemMultiPageOtherCamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  public static HouseWatchItemMultiPageOtherCamBinding bind(@NonNull View view) {
    // The layout id decides which binding class is created for this view.
    return (HouseWatchItemMultiPageOtherCamBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_item_multi_page_other_cam);
  }
}
