/*
 * Exposes the device-ready layout as thirteen final typed fields. Three of these are bindings of
 * included step layouts, one is a DevReadyTypeTitle view, and the rest are platform or shared
 * widget views. Static factories inflate activity_device_ready or wrap an already inflated view of
 * it, using the default binding component; a concrete subclass supplies the field values through
 * the constructor.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;
import com.landalia.compo_impl_confignet.view.DevReadyTypeTitle;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityDeviceReadyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFirstStep;

  @NonNull
  public final CheckBox configCb;

  /**
   * A DevReadyTypeTitle view, held with its own type so callers can use its methods without a
   * cast.
   */
  @NonNull
  public final DevReadyTypeTitle devReadyTypeTitle;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Binding of an included first-step layout, not a view; its inner views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutBatteryDevReadyFirstStepBinding layoutBatteryStep;

  /**
   * A second included first-step binding, held next to the battery one with its own binding type.
   */
  @NonNull
  public final LayoutPluggedDevReadyFirstStepBinding layoutPluggedStep;

  /**
   * Binding of the included second-step layout.
   */
  @NonNull
  public final LayoutDevReadySecondStepBinding layoutReadySecondStep;

  @NonNull
  public final LinearLayout llConfirm;

  /**
   * Held as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View nextTv;

  @NonNull
  public final GwCommonTitleView tlTitle;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final TextView tvIssue;

  /**
   * A TextView, kept under its name as it stands.
   */
  @NonNull
  public final TextView tvNotDudu;

  /**
   * The thirteen values arrive in declaration order and are each stored once in a final field.
   */
  public ActivityDeviceReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFirstStep,
      CheckBox configCb,
      DevReadyTypeTitle devReadyTypeTitle,
      ImageView ivArrow,
      LayoutBatteryDevReadyFirstStepBinding layoutBatteryStep,
      LayoutPluggedDevReadyFirstStepBinding layoutPluggedStep,
      LayoutDevReadySecondStepBinding layoutReadySecondStep,
      LinearLayout llConfirm,
      View nextTv,
      GwCommonTitleView tlTitle,
      AppCompatTextView tvHint,
      TextView tvIssue,
      TextView tvNotDudu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFirstStep = clFirstStep;
    this.configCb = configCb;
    this.devReadyTypeTitle = devReadyTypeTitle;
    this.ivArrow = ivArrow;
    this.layoutBatteryStep = layoutBatteryStep;
    this.layoutPluggedStep = layoutPluggedStep;
    this.layoutReadySecondStep = layoutReadySecondStep;
    this.llConfirm = llConfirm;
    this.nextTv = nextTv;
    this.tlTitle = tlTitle;
    this.tvHint = tvHint;
    this.tvIssue = tvIssue;
    this.tvNotDudu = tvNotDudu;
  }

  @NonNull
  public static ActivityDeviceReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_device_ready and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityDeviceReadyBinding>inflateInternal(inflater, R.layout.activity_device_ready, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceReadyBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_device_ready and casts the result to this type.
    return (ActivityDeviceReadyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_device_ready);
  }
}
