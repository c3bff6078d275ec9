/*
 * Gives typed access to the house_watch_item_video_list layout and to its tv_dev_name TextView.
 * Inflate builds the view tree and binding, and bind wraps an already inflated view. The subclass
 * fills the tvDevName field from the views it maps.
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

public abstract class HouseWatchItemVideoListBinding extends ViewDataBinding {
  /**
   * The TextView with id tv_dev_name, set once in the constructor from the mapped views.
   */
  @NonNull
  public final android.widget.TextView tvDevName;

  public HouseWatchItemVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDevName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned only here, so the field cannot change after construction.
    this.tvDevName = tvDevName;
  }

  @NonNull
  public static HouseWatchItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<HouseWatchItemVideoListBinding>inflateInternal(inflater, R.layout.house_watch_item_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseWatchItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static HouseWatchItemVideoListBinding bind(@NonNull View view) {
    // The layout id must match this layout for the view to be bound.
    return (HouseWatchItemVideoListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_watch_item_video_list);
  }
}
