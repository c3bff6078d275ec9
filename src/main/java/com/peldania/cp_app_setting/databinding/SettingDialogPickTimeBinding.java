/*
 * Holds typed references to the views of the setting_dialog_pick_time layout: three
 * ConstraintLayout containers, two image views, two WheelPicker wheels and three text views. It
 * also offers static factories that inflate that layout or wrap an already inflated view.
 * Factories without a component argument fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those overloads pass the layout id to ViewDataBinding, which creates
 * the concrete subclass. Every field is final and set once by the constructor, which that subclass
 * calls after locating each view.
 */
package com.peldania.cp_app_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.peldania.cp_app_setting.R;

public abstract class SettingDialogPickTimeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHour;

  @NonNull
  public final ConstraintLayout clMin;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final WheelPicker pickHour;

  @NonNull
  public final WheelPicker pickMin;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvMin;

  @NonNull
  public final AppCompatTextView tvTitleWithClose;

  /**
   * The subclass passes each view already cast to its declared type, and _localFieldCount is
   * handed to ViewDataBinding unchanged, so the argument order here must match the order in which
   * the subclass supplies the views.
   */
  public SettingDialogPickTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHour, ConstraintLayout clMin, ConstraintLayout clTitle,
      AppCompatImageView ivClose, AppCompatImageView ivConfirm, WheelPicker pickHour,
      WheelPicker pickMin, AppCompatTextView tvHour, AppCompatTextView tvMin,
      AppCompatTextView tvTitleWithClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHour = clHour;
    this.clMin = clMin;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.pickHour = pickHour;
    this.pickMin = pickMin;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvTitleWithClose = tvTitleWithClose;
  }

  @NonNull
  public static SettingDialogPickTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent, so the returned root is not attached to anything and
    // the caller must add it to a view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingDialogPickTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied to the
    // inflated root.
    return ViewDataBinding.<SettingDialogPickTimeBinding>inflateInternal(inflater, R.layout.setting_dialog_pick_time, null, false, component);
  }

  @NonNull
  public static SettingDialogPickTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingDialogPickTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, and root's layout params are
    // applied either way when root is non-null.
    return ViewDataBinding.<SettingDialogPickTimeBinding>inflateInternal(inflater, R.layout.setting_dialog_pick_time, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, for example by a dialog or an
   * adapter, instead of inflating a new one.
   */
  public static SettingDialogPickTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingDialogPickTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds if the view was inflated from setting_dialog_pick_time, since the layout
    // id chooses which binding class is created.
    return (SettingDialogPickTimeBinding)bind(component, view, R.layout.setting_dialog_pick_time);
  }
}
