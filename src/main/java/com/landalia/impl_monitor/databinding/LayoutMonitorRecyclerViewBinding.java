/*
 * Holds typed references to the two views of the monitor recycler-view layout: a PtrFrameLayout
 * and an EventRecyclerView. Callers get an instance from the static inflate overloads, which
 * inflate the layout resource, or from bind, which wraps a view of that layout that already
 * exists. Both paths go through ViewDataBinding. That creates the concrete subclass, which finds
 * the two views by id and passes them to the constructor. The constructor stores each one once in
 * a final field.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.event_view.EventRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class LayoutMonitorRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final PtrFrameLayout mPtrFrame;

  @NonNull
  public final EventRecyclerView recyclerView;

  /**
   * The concrete subclass calls this with views it has already looked up by id. Each reference is
   * assigned here and never again.
   */
  public LayoutMonitorRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrFrameLayout mPtrFrame, EventRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPtrFrame = mPtrFrame;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutMonitorRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutMonitorRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_monitor_recycler_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMonitorRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned root is detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static LayoutMonitorRecyclerViewBinding bind(@NonNull View view) {
    // The three-argument call resolves to the inherited static ViewDataBinding.bind, not to this
    // method. That helper builds the binding for this layout id over the given view.
    return (LayoutMonitorRecyclerViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_monitor_recycler_view);
  }
}
