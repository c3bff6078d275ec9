/*
 * Typed view holder for the registration district layout: it exposes the confirm button, title
 * bar, tip text and country name widget as public final fields, which the concrete subclass fills
 * once. The static factories inflate the layout or bind an existing view tree through the default
 * DataBindingComponent.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.account.widget.CountryNameLayout;
import com.landalia.compo_impl_account.R;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityRegisterDistrictLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final GwCommonTitleView layoutTitle;

  @NonNull
  public final TextView tvDistrictTip;

  @NonNull
  public final CountryNameLayout tvRegisterArea;

  /**
   * Arguments arrive in the subclass's slot order, 1 to 4, and are stored once; this class adds no
   * variables.
   */
  public ActivityRegisterDistrictLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSure,
      GwCommonTitleView layoutTitle,
      TextView tvDistrictTip,
      CountryNameLayout tvRegisterArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.layoutTitle = layoutTitle;
    this.tvDistrictTip = tvDistrictTip;
    this.tvRegisterArea = tvRegisterArea;
  }

  @NonNull
  public static ActivityRegisterDistrictLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRegisterDistrictLayoutBinding>inflateInternal(inflater, R.layout.activity_register_district_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterDistrictLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root view is created without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterDistrictLayoutBinding bind(@NonNull View view) {
    // The layout id tells the library which binding class to build for the given view.
    return (ActivityRegisterDistrictLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register_district_layout);
  }
}
