/*
 * Exposes the six views of the district or area picker layout, including a search input, a
 * RecyclerView for the list and default area and code text views, as final @NonNull fields. Static
 * bind and inflate overloads let a caller attach this type to an existing tree or inflate the
 * layout. The overloads without a component supply DataBindingUtil's default component. The others
 * pass this layout's id to ViewDataBinding's bind or inflateInternal and narrow the result to this
 * type. The constructor first gives the base class its component, root and local field count, then
 * stores the views.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.account.widget.SearchAreaInputLayout;
import com.landalia.compo_impl_account.R_2;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityDistrictAreaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SearchAreaInputLayout ilSearchArea;

  @NonNull
  public final GwCommonTitleView layoutTitle;

  @NonNull
  public final RecyclerView rvAreas;

  @NonNull
  public final AppCompatTextView tvDefaultArea;

  @NonNull
  public final AppCompatTextView tvDefaultCode;

  @NonNull
  public final AppCompatTextView tvNotice;

  /**
   * The views arrive in this fixed positional order. Swapping tvDefaultArea, tvDefaultCode or
   * tvNotice would still compile but attach the wrong text view.
   */
  public ActivityDistrictAreaLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchAreaInputLayout ilSearchArea, GwCommonTitleView layoutTitle,
      RecyclerView rvAreas, AppCompatTextView tvDefaultArea, AppCompatTextView tvDefaultCode,
      AppCompatTextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ilSearchArea = ilSearchArea;
    this.layoutTitle = layoutTitle;
    this.rvAreas = rvAreas;
    this.tvDefaultArea = tvDefaultArea;
    this.tvDefaultCode = tvDefaultCode;
    this.tvNotice = tvNotice;
  }

  /**
   * This uses the default component. The view is expected to be the root of
   * activity_district_area_layout.
   */
  public static ActivityDistrictAreaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDistrictAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the new tree joins root. Otherwise root, when non-null, only decides
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDistrictAreaLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic result of the base bind is cast to the district-area binding for this layout id.
    return (ActivityDistrictAreaLayoutBinding)bind(component, view, R_2.layout.activity_district_area_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityDistrictAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the caller controls only the parent, the attach choice and the
    // component.
    return (ActivityDistrictAreaLayoutBinding)ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_district_area_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDistrictAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDistrictAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached. It has no parent layout params
    // until the caller adds it to a hierarchy.
    return (ActivityDistrictAreaLayoutBinding)ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_district_area_layout, null, false, component);
  }
}
