/*
 * Gives typed access to the single ImageView of layout_gesture_view through gestureIv. The inflate
 * overloads build the layout, and bind wraps an existing tree. Both use the default data binding
 * component, and the subclass passes in the looked-up view.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;

public abstract class LayoutGestureViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gestureIv;

  /**
   * gestureIv is the view the subclass took from slot 1 of its mapped array.
   */
  public LayoutGestureViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gestureIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gestureIv = gestureIv;
  }

  @NonNull
  public static LayoutGestureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Creates layout_gesture_view; root and attachToRoot decide parent params and attaching.
    return ViewDataBinding.<LayoutGestureViewBinding>inflateInternal(inflater, R.layout.layout_gesture_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGestureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  public static LayoutGestureViewBinding bind(@NonNull View view) {
    // The view must be the root of a layout_gesture_view tree.
    return (LayoutGestureViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_gesture_view);
  }
}
