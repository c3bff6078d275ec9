/*
 * Gives typed access to the image view, RecyclerView and title view of the fragment_night_vision
 * layout through final fields. Static inflate methods create the tree and its binding together.
 * bind wraps a tree that already exists. A subclass that finds the views by id calls the
 * constructor.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentNightVisionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNightMode;

  @NonNull
  public final RecyclerView rvNightMode;

  @NonNull
  public final GwCommonTitleView tvTitle;

  /**
   * The parameter order is the contract with the subclass: ivNightMode, then rvNightMode, then
   * tvTitle, matching its slots 1, 2 and 3.
   */
  public FragmentNightVisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNightMode,
      RecyclerView rvNightMode,
      GwCommonTitleView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNightMode = ivNightMode;
    this.rvNightMode = rvNightMode;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentNightVisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root, if given, only sets the
    // inflated root's layout parameters.
    return ViewDataBinding.<FragmentNightVisionBinding>inflateInternal(inflater, R.layout.fragment_night_vision, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNightVisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root stays unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentNightVisionBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_night_vision tree; the result is cast to this type.
    return (FragmentNightVisionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_night_vision);
  }
}
