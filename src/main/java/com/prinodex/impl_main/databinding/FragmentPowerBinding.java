/*
 * Exposes the nineteen views of the fragment_power layout as final, non-null fields. These are
 * four ConstraintLayout groups, a LineChartView, four plain views and ten text or title views. The
 * static methods either inflate the layout through the default binding component or bind an
 * existing root. The concrete subclass passes each view into the constructor, which only stores
 * the references. No code here changes a view.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.device_setting.tdevice.view.LineChartView;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public abstract class FragmentPowerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChargLayout;

  @NonNull
  public final ConstraintLayout clHourLayout;

  @NonNull
  public final ConstraintLayout clNetworkError;

  @NonNull
  public final ConstraintLayout clWeekLayout;

  @NonNull
  public final LineChartView lcRssiChart;

  @NonNull
  public final View lineTotalWakeTime;

  @NonNull
  public final View lvCharging;

  @NonNull
  public final TextView tvActiveMsg;

  @NonNull
  public final TextView tvAlarmCounts;

  @NonNull
  public final TextView tvAlarmCountsHint;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvAlarmTimeHint;

  @NonNull
  public final TextView tvChargingState;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final TextView tvSysMsg;

  @NonNull
  public final GwCommonTitleView tvTitle;

  @NonNull
  public final TextView tvTotalWakeTime;

  @NonNull
  public final View viewActiveLine;

  @NonNull
  public final View viewSystemLine;

  /**
   * Nineteen view parameters follow the three base arguments. Their order matches the subclass's
   * casts from bindings[1] through bindings[19]. For example, lcRssiChart is the fifth view and
   * comes from bindings[5]. A parameter moved here without a matching change there would fail a
   * cast or place the wrong view in a field.
   */
  public FragmentPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChargLayout,
      ConstraintLayout clHourLayout,
      ConstraintLayout clNetworkError,
      ConstraintLayout clWeekLayout,
      LineChartView lcRssiChart,
      View lineTotalWakeTime,
      View lvCharging,
      TextView tvActiveMsg,
      TextView tvAlarmCounts,
      TextView tvAlarmCountsHint,
      TextView tvAlarmTime,
      TextView tvAlarmTimeHint,
      TextView tvChargingState,
      TextView tvCurrentState,
      TextView tvSysMsg,
      GwCommonTitleView tvTitle,
      TextView tvTotalWakeTime,
      View viewActiveLine,
      View viewSystemLine) {
    // The base class receives the binding component, the root and the number of observed fields;
    // the view references are stored only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.clChargLayout = clChargLayout;
    this.clHourLayout = clHourLayout;
    this.clNetworkError = clNetworkError;
    this.clWeekLayout = clWeekLayout;
    this.lcRssiChart = lcRssiChart;
    this.lineTotalWakeTime = lineTotalWakeTime;
    this.lvCharging = lvCharging;
    this.tvActiveMsg = tvActiveMsg;
    this.tvAlarmCounts = tvAlarmCounts;
    this.tvAlarmCountsHint = tvAlarmCountsHint;
    this.tvAlarmTime = tvAlarmTime;
    this.tvAlarmTimeHint = tvAlarmTimeHint;
    this.tvChargingState = tvChargingState;
    this.tvCurrentState = tvCurrentState;
    this.tvSysMsg = tvSysMsg;
    this.tvTitle = tvTitle;
    this.tvTotalWakeTime = tvTotalWakeTime;
    this.viewActiveLine = viewActiveLine;
    this.viewSystemLine = viewSystemLine;
  }

  @NonNull
  public static FragmentPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent of the inflated tree; with false, root
    // only supplies layout parameters and may be null.
    return ViewDataBinding.<FragmentPowerBinding>inflateInternal(inflater, R.layout.fragment_power, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the caller is left to attach the returned root.
    return inflate(inflater, null, false);
  }

  public static FragmentPowerBinding bind(@NonNull View view) {
    // The view has to be the root of an already inflated fragment_power tree; the binding found
    // for it is cast to this type.
    return (FragmentPowerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_power);
  }
}
