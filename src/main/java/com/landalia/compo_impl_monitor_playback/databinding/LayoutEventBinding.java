/*
 * Exposes the two id-bearing views of layout_event, a PtrFrameLayout and an EventRecyclerView, as
 * final fields. The inflate overloads create the layout, and bind wraps an already inflated one.
 * Both go through the default data binding component, and the subclass supplies the views.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;
import com.landalia.impl_monitor.ui.widget.event_view.EventRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class LayoutEventBinding extends ViewDataBinding {
  @NonNull
  public final PtrFrameLayout layoutPtr;

  @NonNull
  public final EventRecyclerView rvEvent;

  /**
   * layoutPtr and rvEvent come in that order from the subclass's mapped array.
   */
  public LayoutEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrFrameLayout layoutPtr, EventRecyclerView rvEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPtr = layoutPtr;
    this.rvEvent = rvEvent;
  }

  @NonNull
  public static LayoutEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Builds layout_event; the root argument controls parent params and attaching.
    return ViewDataBinding.<LayoutEventBinding>inflateInternal(inflater, R.layout.layout_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  public static LayoutEventBinding bind(@NonNull View view) {
    // Expects the root of a view tree built from layout_event.
    return (LayoutEventBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_event);
  }
}
