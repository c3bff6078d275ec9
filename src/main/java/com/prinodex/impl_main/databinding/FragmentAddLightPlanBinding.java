/*
 * Gives typed access to the fragment_add_light_plan layout: two CheckBoxes, the pickerHour and
 * pickerMin WheelPickers, and the binding of an included layout_title. The fields are set once in
 * the constructor. The static inflate and bind methods create or attach the binding using the
 * default component. title is itself a binding rather than a view, so its own views are reached
 * through it.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prinodex.impl_main.R;

public abstract class FragmentAddLightPlanBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbClose;

  @NonNull
  public final CheckBox cbOpen;

  @NonNull
  public final WheelPicker pickerHour;

  @NonNull
  public final WheelPicker pickerMin;

  /**
   * This is the binding of the included title layout rather than a view; the parent binding drives
   * its lifecycle owner and its rebinds.
   */
  @NonNull
  public final LayoutTitleBinding title;

  public FragmentAddLightPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbClose,
      CheckBox cbOpen,
      WheelPicker pickerHour,
      WheelPicker pickerMin,
      LayoutTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbClose = cbClose;
    this.cbOpen = cbOpen;
    this.pickerHour = pickerHour;
    this.pickerMin = pickerMin;
    this.title = title;
  }

  @NonNull
  public static FragmentAddLightPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAddLightPlanBinding>inflateInternal(inflater, R.layout.fragment_add_light_plan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddLightPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAddLightPlanBinding bind(@NonNull View view) {
    return (FragmentAddLightPlanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_light_plan);
  }
}
