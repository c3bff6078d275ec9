package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.device_setting.tdevice.view.LineChartView;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.prinodex.impl_main.R;

public abstract class FragmentRssiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHourLayout;

  @NonNull
  public final ConstraintLayout clTestRssiLayout;

  @NonNull
  public final ConstraintLayout clWeekLayout;

  @NonNull
  public final ImageView ivRssiLoading;

  @NonNull
  public final LineChartView lcRssiChart;

  @NonNull
  public final TextView tvActiveMsg;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final SettingJumpView tvRssi;

  @NonNull
  public final TextView tvRssiTest;

  @NonNull
  public final TextView tvSysMsg;

  @NonNull
  public final TextView tvTestTime;

  @NonNull
  public final GwCommonTitleView tvTitle;

  @NonNull
  public final View viewActiveLine;

  @NonNull
  public final View viewSystemLine;

  public FragmentRssiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHourLayout,
      ConstraintLayout clTestRssiLayout,
      ConstraintLayout clWeekLayout,
      ImageView ivRssiLoading,
      LineChartView lcRssiChart,
      TextView tvActiveMsg,
      TextView tvCurrentState,
      SettingJumpView tvRssi,
      TextView tvRssiTest,
      TextView tvSysMsg,
      TextView tvTestTime,
      GwCommonTitleView tvTitle,
      View viewActiveLine,
      View viewSystemLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHourLayout = clHourLayout;
    this.clTestRssiLayout = clTestRssiLayout;
    this.clWeekLayout = clWeekLayout;
    this.ivRssiLoading = ivRssiLoading;
    this.lcRssiChart = lcRssiChart;
    this.tvActiveMsg = tvActiveMsg;
    this.tvCurrentState = tvCurrentState;
    this.tvRssi = tvRssi;
    this.tvRssiTest = tvRssiTest;
    this.tvSysMsg = tvSysMsg;
    this.tvTestTime = tvTestTime;
    this.tvTitle = tvTitle;
    this.viewActiveLine = viewActiveLine;
    this.viewSystemLine = viewSystemLine;
  }

  @NonNull
  public static FragmentRssiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRssiBinding>inflateInternal(inflater, R.layout.fragment_rssi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRssiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRssiBinding bind(@NonNull View view) {
    return (FragmentRssiBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_rssi);
  }
}
