/*
 * Holds the thirteen views of fragment_ptz_control in public final fields and offers static
 * factories that inflate the layout or attach to an inflated view. Many of the fields come in
 * pairs whose names differ by Normal or Gunball. The inflate overloads converge on
 * ViewDataBinding.inflateInternal with R.layout.fragment_ptz_control, using
 * DataBindingUtil.getDefaultComponent() where no component is given. The layout's root view has no
 * field here.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.direction_control.IoTChangeFocusView;
import com.landalia.impl_monitor.R;

public abstract class FragmentPtzControlBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGunballPtz;

  @NonNull
  public final ConstraintLayout clPtzLayout;

  @NonNull
  public final ConstraintLayout clPtzNormal;

  @NonNull
  public final AppCompatImageView ivPtzClose;

  @NonNull
  public final LinearLayoutCompat llDisablePtzGunball;

  @NonNull
  public final LinearLayoutCompat llDisablePtzNormal;

  @NonNull
  public final IoTChangeFocusView ptzGunball;

  @NonNull
  public final IoTChangeFocusView ptzView;

  @NonNull
  public final AppCompatTextView tvPreset;

  @NonNull
  public final AppCompatTextView tvPresetGunball;

  @NonNull
  public final AppCompatTextView tvPtzCheck;

  @NonNull
  public final AppCompatTextView tvPtzCheckGunball;

  @NonNull
  public final View viewGuide;

  /**
   * Arguments come in the alphabetical order of the fields; three ConstraintLayout, two
   * IoTChangeFocusView and four AppCompatTextView parameters share types, so a swapped pair still
   * compiles but binds the wrong views.
   */
  public FragmentPtzControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGunballPtz, ConstraintLayout clPtzLayout, ConstraintLayout clPtzNormal,
      AppCompatImageView ivPtzClose, LinearLayoutCompat llDisablePtzGunball,
      LinearLayoutCompat llDisablePtzNormal, IoTChangeFocusView ptzGunball,
      IoTChangeFocusView ptzView, AppCompatTextView tvPreset, AppCompatTextView tvPresetGunball,
      AppCompatTextView tvPtzCheck, AppCompatTextView tvPtzCheckGunball, View viewGuide) {
    // FragmentPtzControlBindingImpl passes a local field count of 0, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGunballPtz = clGunballPtz;
    this.clPtzLayout = clPtzLayout;
    this.clPtzNormal = clPtzNormal;
    this.ivPtzClose = ivPtzClose;
    this.llDisablePtzGunball = llDisablePtzGunball;
    this.llDisablePtzNormal = llDisablePtzNormal;
    this.ptzGunball = ptzGunball;
    this.ptzView = ptzView;
    this.tvPreset = tvPreset;
    this.tvPresetGunball = tvPresetGunball;
    this.tvPtzCheck = tvPtzCheck;
    this.tvPtzCheckGunball = tvPtzCheckGunball;
    this.viewGuide = viewGuide;
  }

  @NonNull
  public static FragmentPtzControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component; root gives layout parameters and becomes the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPtzControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater ignores layout_ attributes on the layout's root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPtzControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Deprecated form that takes the component as a plain Object; the three-argument overload
    // delegates here.
    return ViewDataBinding.<FragmentPtzControlBinding>inflateInternal(inflater, R.layout.fragment_ptz_control, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPtzControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the call above with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentPtzControlBinding>inflateInternal(inflater, R.layout.fragment_ptz_control, null, false, component);
  }

  public static FragmentPtzControlBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPtzControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves through ViewDataBinding.bind for this layout id and casts the result to
    // FragmentPtzControlBinding.
    return (FragmentPtzControlBinding)bind(component, view, R.layout.fragment_ptz_control);
  }
}
