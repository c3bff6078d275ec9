/*
 * Binding class for a layout holding a single RecyclerView, exposed as recycleView. Static
 * factories bind an existing view or inflate R.layout.layout_recycler_view, and the overloads
 * without a component pass DataBindingUtil's default one. DataBinderMapperImpl creates
 * LayoutRecyclerViewBindingImpl for this layout when the root tag matches.
 */
package com.fenrano.impl_msg_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Receives the RecyclerView located in the inflated layout and the observed-field count for the
   * base class.
   */
  public LayoutRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  /**
   * Binds an existing view, whose tag must be 'layout/layout_recycler_view_0', or
   * DataBinderMapperImpl throws IllegalArgumentException.
   */
  public static LayoutRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning LayoutRecyclerViewBindingImpl for this layout id.
    return (LayoutRecyclerViewBinding)bind(component, view, com.fenrano.impl_msg_center.R.layout.layout_recycler_view);
  }

  @Deprecated
  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutRecyclerViewBinding)inflateInternal(inflater, com.fenrano.impl_msg_center.R.layout.layout_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached for the caller to
    // place.
    return (LayoutRecyclerViewBinding)inflateInternal(inflater, com.fenrano.impl_msg_center.R.layout.layout_recycler_view, null, false, component);
  }
}
