/*
 * Holds the views of view_pay_interests as public final fields: two ImageViews, ivPayInterestsBig
 * and ivPayInterestsSmall, and three TextViews, tvPayInterestsDesc, tvPayInterestsTitle and
 * tvPayNow. All five are assigned once in the constructor. Instances come from the inflate
 * overloads, which go through ViewDataBinding.inflateInternal with the default binding component,
 * or from bind on a root already inflated from view_pay_interests.
 */
package com.fenrano.widget_gw_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public abstract class ViewPayInterestsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPayInterestsBig;

  @NonNull
  public final ImageView ivPayInterestsSmall;

  @NonNull
  public final TextView tvPayInterestsDesc;

  @NonNull
  public final TextView tvPayInterestsTitle;

  @NonNull
  public final TextView tvPayNow;

  /**
   * Receives the five views in field order; _localFieldCount goes to ViewDataBinding as the number
   * of observed fields it must track.
   */
  public ViewPayInterestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPayInterestsBig,
      ImageView ivPayInterestsSmall,
      TextView tvPayInterestsDesc,
      TextView tvPayInterestsTitle,
      TextView tvPayNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPayInterestsBig = ivPayInterestsBig;
    this.ivPayInterestsSmall = ivPayInterestsSmall;
    this.tvPayInterestsDesc = tvPayInterestsDesc;
    this.tvPayInterestsTitle = tvPayInterestsTitle;
    this.tvPayNow = tvPayNow;
  }

  @NonNull
  public static ViewPayInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates by resource id. root may be null when the caller adds the view later.
    return ViewDataBinding.<ViewPayInterestsBinding>inflateInternal(inflater, R.layout.view_pay_interests, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPayInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  public static ViewPayInterestsBinding bind(@NonNull View view) {
    // Works only for a view inflated from view_pay_interests; that layout id is what lets the cast
    // hold.
    return (ViewPayInterestsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_pay_interests);
  }
}
