/*
 * Gives typed, final handles to the views of the activity_pin_code_setting layout, plus the
 * binding of its included title layout. Its static factories either inflate that layout or attach
 * to a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Only those twins call
 * ViewDataBinding, handing it R.layout.activity_pin_code_setting so the library can create the
 * concrete binding that fills these fields through the constructor.
 */
package com.prinodex.impl_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.account.widget.PasswordInputLayout;
import com.prinodex.impl_main.R;

public abstract class ActivityPinCodeSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llOldPasswd;

  @NonNull
  public final LinearLayout llPwdLevel;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout llVLevel;

  @NonNull
  public final PasswordInputLayout pilConfirmNewPasswd;

  @NonNull
  public final PasswordInputLayout pilNewPasswd;

  @NonNull
  public final PasswordInputLayout pilOldPasswd;

  /**
   * Unlike the other fields, this is a binding, not a view. The included title layout keeps its
   * own binding object, so its views are reached through title, and the enclosing binding drives
   * its pending work.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvNewPwdNotSame;

  @NonNull
  public final TextView tvPwdLevel;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final View vHigh;

  @NonNull
  public final View vLow;

  @NonNull
  public final View vMiddle;

  /**
   * _localFieldCount is the number of observed slots the base class reserves; the Impl passes 1,
   * the slot it uses for title. The view arguments come in the alphabetical order of the field
   * names, not in layout order, so a caller must line up each argument with the field of the same
   * name.
   */
  public ActivityPinCodeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llOldPasswd, LinearLayout llPwdLevel, LinearLayout llTip,
      LinearLayout llVLevel, PasswordInputLayout pilConfirmNewPasswd,
      PasswordInputLayout pilNewPasswd, PasswordInputLayout pilOldPasswd, LayoutTitleBinding title,
      TextView tvForgetPwd, TextView tvNewPwdNotSame, TextView tvPwdLevel,
      AppCompatTextView tvSubmit, View vHigh, View vLow, View vMiddle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOldPasswd = llOldPasswd;
    this.llPwdLevel = llPwdLevel;
    this.llTip = llTip;
    this.llVLevel = llVLevel;
    this.pilConfirmNewPasswd = pilConfirmNewPasswd;
    this.pilNewPasswd = pilNewPasswd;
    this.pilOldPasswd = pilOldPasswd;
    this.title = title;
    this.tvForgetPwd = tvForgetPwd;
    this.tvNewPwdNotSame = tvNewPwdNotSame;
    this.tvPwdLevel = tvPwdLevel;
    this.tvSubmit = tvSubmit;
    this.vHigh = vHigh;
    this.vLow = vLow;
    this.vMiddle = vMiddle;
  }

  @NonNull
  public static ActivityPinCodeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinCodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root is inflated detached and without parent
    // layout params. The caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<ActivityPinCodeSettingBinding>inflateInternal(inflater, R.layout.activity_pin_code_setting, null, false, component);
  }

  @NonNull
  public static ActivityPinCodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinCodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Here parent supplies layout params for the root even when attachToParent is false; when it
    // is true, the root is also added to parent.
    return ViewDataBinding.<ActivityPinCodeSettingBinding>inflateInternal(inflater, R.layout.activity_pin_code_setting, parent, attachToParent, component);
  }

  public static ActivityPinCodeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinCodeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from R.layout.activity_pin_code_setting
    // for the cast to hold.
    return (ActivityPinCodeSettingBinding)bind(component, view, R.layout.activity_pin_code_setting);
  }
}
