/*
 * Gives typed access to the two views of the fragment_common_recycler layout, a RecyclerView and a
 * title view. The static inflate overloads create the view tree and its binding in one step, while
 * bind wraps a tree that is already inflated; both go through the default binding component.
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

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentCommonRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GwCommonTitleView viewTitle;

  /**
   * Receives the views already found by the concrete subclass and keeps them in final fields, so
   * each reference is fixed for the life of the binding.
   */
  public FragmentCommonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      GwCommonTitleView viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static FragmentCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCommonRecyclerBinding>inflateInternal(inflater, R.layout.fragment_common_recycler, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is returned detached and no parent layout params
    // are applied to its root.
    return inflate(inflater, null, false);
  }

  public static FragmentCommonRecyclerBinding bind(@NonNull View view) {
    return (FragmentCommonRecyclerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_common_recycler);
  }
}
