/*
 * Wraps the recycler layout: one RecyclerView and a nested LayoutTitleBinding for the title
 * section. Static inflate and bind methods route through ViewDataBinding using layout_recycler and
 * the default component.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodex.impl_main.R;

public abstract class LayoutRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecycler;

  /**
   * A nested binding rather than a view; the title layout's views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding title;

  /**
   * The three leading parameters go to ViewDataBinding, then the list and the title binding in
   * field order.
   */
  public LayoutRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecycler,
      LayoutTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecycler = rvRecycler;
    this.title = title;
  }

  /**
   * With a null root nothing is attached, whatever attachToRoot says.
   */
  @NonNull
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutRecyclerBinding>inflateInternal(inflater, R.layout.layout_recycler, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation with no parent view.
   */
  @NonNull
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of a tree inflated from layout_recycler.
   */
  public static LayoutRecyclerBinding bind(@NonNull View view) {
    return (LayoutRecyclerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_recycler);
  }
}
