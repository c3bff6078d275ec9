/*
 * Gives typed access to the five id-bearing views of layout_battery_dev_ready_first_step: a custom
 * connect view, a question icon, a default linear layout and two ready views. A caller gets an
 * instance by inflating the layout, with or without a parent, or by binding an existing root view.
 * Both paths go through the default DataBindingComponent. The constructor stores each view once in
 * a final field.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.compo_impl_confignet.view.DeviceConnectView;
import com.landalia.compo_impl_confignet.view.DeviceReadyView;

public abstract class LayoutBatteryDevReadyFirstStepBinding extends ViewDataBinding {
  @NonNull
  public final DeviceConnectView dcvCustom;

  @NonNull
  public final ImageView ivDevBatteryReadyQuestion;

  @NonNull
  public final LinearLayout llDefaultLayout;

  @NonNull
  public final DeviceReadyView typeOne;

  @NonNull
  public final DeviceReadyView typeTwo;

  public LayoutBatteryDevReadyFirstStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceConnectView dcvCustom,
      ImageView ivDevBatteryReadyQuestion,
      LinearLayout llDefaultLayout,
      DeviceReadyView typeOne,
      DeviceReadyView typeTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dcvCustom = dcvCustom;
    this.ivDevBatteryReadyQuestion = ivDevBatteryReadyQuestion;
    this.llDefaultLayout = llDefaultLayout;
    this.typeOne = typeOne;
    this.typeTwo = typeTwo;
  }

  @NonNull
  public static LayoutBatteryDevReadyFirstStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutBatteryDevReadyFirstStepBinding>inflateInternal(inflater, R.layout.layout_battery_dev_ready_first_step, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBatteryDevReadyFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand inflates with no parent and does not attach, so the caller must attach the
    // returned root.
    return inflate(inflater, null, false);
  }

  public static LayoutBatteryDevReadyFirstStepBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutBatteryDevReadyFirstStepBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_battery_dev_ready_first_step);
  }
}
