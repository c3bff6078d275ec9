/*
 * Typed view holder for one district list row: it exposes the row container and the area-name and
 * code text views. The static factories inflate the row layout or bind an existing row view with
 * the default DataBindingComponent, and the subclass that fills the fields comes from the
 * library's mapping.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R;

public abstract class ItemDistrictAreaListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDistrictItem;

  @NonNull
  public final AppCompatTextView tvDistrictArea;

  @NonNull
  public final AppCompatTextView tvDistrictCode;

  /**
   * Stores the three views once; no layout variables are declared.
   */
  public ItemDistrictAreaListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDistrictItem,
      AppCompatTextView tvDistrictArea,
      AppCompatTextView tvDistrictCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDistrictItem = clDistrictItem;
    this.tvDistrictArea = tvDistrictArea;
    this.tvDistrictCode = tvDistrictCode;
  }

  @NonNull
  public static ItemDistrictAreaListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the row the parent's layout params while
    // leaving it unattached.
    return ViewDataBinding.<ItemDistrictAreaListLayoutBinding>inflateInternal(inflater, R.layout.item_district_area_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDistrictAreaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDistrictAreaListLayoutBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from item_district_area_list_layout.
    return (ItemDistrictAreaListLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_district_area_list_layout);
  }
}
