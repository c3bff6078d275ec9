/*
 * Exposes the twenty-one views of the fragment_rssi layout as final, non-null fields. These are
 * six ConstraintLayout groups, a LinearLayoutCompat tab row, a Lottie animation view, a
 * LineChartView, an image view, two plain dividers and nine text views plus the title view. The
 * static inflate methods create the tree through the default binding component, and bind wraps a
 * tree that already exists. Each path ends in a subclass that fills the fields through the
 * constructor.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.device_setting.tdevice.view.LineChartView;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentRssiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHourLayout;

  @NonNull
  public final ConstraintLayout clNetworkError;

  @NonNull
  public final ConstraintLayout clRssiChart;

  @NonNull
  public final ConstraintLayout clRssiLayout;

  @NonNull
  public final LinearLayoutCompat clTab;

  @NonNull
  public final ConstraintLayout clTestRssiLayout;

  @NonNull
  public final ConstraintLayout clWeekLayout;

  @NonNull
  public final LottieAnimationView ivRssiLoading;

  @NonNull
  public final LineChartView lcRssiChart;

  @NonNull
  public final AppCompatImageView lvNetworkError;

  @NonNull
  public final TextView tvActiveMsg;

  @NonNull
  public final AppCompatTextView tvCurrentState;

  @NonNull
  public final AppCompatTextView tvRssi;

  @NonNull
  public final AppCompatTextView tvRssiHint;

  @NonNull
  public final AppCompatTextView tvRssiTest;

  @NonNull
  public final AppCompatTextView tvRssiTitle;

  @NonNull
  public final TextView tvSysMsg;

  @NonNull
  public final AppCompatTextView tvTestTime;

  @NonNull
  public final GwCommonTitleView tvTitle;

  @NonNull
  public final View viewActiveLine;

  @NonNull
  public final View viewSystemLine;

  /**
   * The twenty-one view parameters come in a fixed order that the subclass must follow when it
   * passes views from its bindings array. For example, ivRssiLoading is the eighth view and must
   * be a LottieAnimationView. A change in order here needs the same change in the subclass, or a
   * cast fails or a field gets the wrong view.
   */
  public FragmentRssiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHourLayout,
      ConstraintLayout clNetworkError,
      ConstraintLayout clRssiChart,
      ConstraintLayout clRssiLayout,
      LinearLayoutCompat clTab,
      ConstraintLayout clTestRssiLayout,
      ConstraintLayout clWeekLayout,
      LottieAnimationView ivRssiLoading,
      LineChartView lcRssiChart,
      AppCompatImageView lvNetworkError,
      TextView tvActiveMsg,
      AppCompatTextView tvCurrentState,
      AppCompatTextView tvRssi,
      AppCompatTextView tvRssiHint,
      AppCompatTextView tvRssiTest,
      AppCompatTextView tvRssiTitle,
      TextView tvSysMsg,
      AppCompatTextView tvTestTime,
      GwCommonTitleView tvTitle,
      View viewActiveLine,
      View viewSystemLine) {
    // The base class gets the component, root and observed-field count before any view reference
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHourLayout = clHourLayout;
    this.clNetworkError = clNetworkError;
    this.clRssiChart = clRssiChart;
    this.clRssiLayout = clRssiLayout;
    this.clTab = clTab;
    this.clTestRssiLayout = clTestRssiLayout;
    this.clWeekLayout = clWeekLayout;
    this.ivRssiLoading = ivRssiLoading;
    this.lcRssiChart = lcRssiChart;
    this.lvNetworkError = lvNetworkError;
    this.tvActiveMsg = tvActiveMsg;
    this.tvCurrentState = tvCurrentState;
    this.tvRssi = tvRssi;
    this.tvRssiHint = tvRssiHint;
    this.tvRssiTest = tvRssiTest;
    this.tvRssiTitle = tvRssiTitle;
    this.tvSysMsg = tvSysMsg;
    this.tvTestTime = tvTestTime;
    this.tvTitle = tvTitle;
    this.viewActiveLine = viewActiveLine;
    this.viewSystemLine = viewSystemLine;
  }

  @NonNull
  public static FragmentRssiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the tree to root; with false, root only supplies layout parameters
    // and may be null.
    return ViewDataBinding.<FragmentRssiBinding>inflateInternal(inflater, R.layout.fragment_rssi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRssiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  public static FragmentRssiBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_rssi tree; the binding found for it is cast to
    // this type.
    return (FragmentRssiBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_rssi);
  }
}
