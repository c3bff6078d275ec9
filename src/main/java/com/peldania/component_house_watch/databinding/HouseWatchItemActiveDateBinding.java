/*
 * Base binding type for the active-date item layout; it exposes no views or variables, only static
 * methods to inflate that layout or bind a view inflated from it with the default component.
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

public abstract class HouseWatchItemActiveDateBinding extends ViewDataBinding {
  public HouseWatchItemActiveDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HouseWatchItemActiveDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes root so the parent's layout params apply; attachToRoot decides whether the new view
    // is also added to it.
    return ViewDataBinding.<HouseWatchItemActiveDateBinding>inflateInternal(inflater, R.layout.house_watch_item_active_date, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchItemActiveDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HouseWatchItemActiveDateBinding bind(@NonNull View view) {
    // The view must be the root of a view inflated from house_watch_item_active_date, since the
    // lookup uses that layout id.
    return (HouseWatchItemActiveDateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_item_active_date);
  }
}
