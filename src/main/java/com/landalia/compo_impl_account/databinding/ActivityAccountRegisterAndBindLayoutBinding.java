/*
 * Wraps the seven views of the register-and-bind layout as public final fields. Among them are a
 * country picker named tvBindArea, an account input and a next button. Callers get an instance
 * from one of the static bind or inflate overloads. The short overloads add DataBindingUtil's
 * default component, and the long ones hand this layout's id to ViewDataBinding's bind or
 * inflateInternal and cast the result to this type. The constructor hands the component, root and
 * local field count to the base class and then stores each view, so all seven references are set
 * before any caller sees the object.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.account.widget.AccountInputLayout;
import com.landalia.account.widget.CountryNameLayout;
import com.landalia.compo_impl_account.R_2;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityAccountRegisterAndBindLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBindNext;

  @NonNull
  public final AccountInputLayout etBindNumber;

  @NonNull
  public final GwCommonTitleView layoutTitle;

  @NonNull
  public final CountryNameLayout tvBindArea;

  @NonNull
  public final AppCompatTextView tvBindNotice;

  @NonNull
  public final AppCompatTextView tvBindSkip;

  @NonNull
  public final AppCompatTextView tvBindTitle;

  /**
   * The order of the views must match what subclasses pass. Note that tvBindArea is declared as a
   * CountryNameLayout, even though its name suggests a text view.
   */
  public ActivityAccountRegisterAndBindLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBindNext, AccountInputLayout etBindNumber,
      GwCommonTitleView layoutTitle, CountryNameLayout tvBindArea, AppCompatTextView tvBindNotice,
      AppCompatTextView tvBindSkip, AppCompatTextView tvBindTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBindNext = btnBindNext;
    this.etBindNumber = etBindNumber;
    this.layoutTitle = layoutTitle;
    this.tvBindArea = tvBindArea;
    this.tvBindNotice = tvBindNotice;
    this.tvBindSkip = tvBindSkip;
    this.tvBindTitle = tvBindTitle;
  }

  /**
   * This wraps an existing view with the default component. The view should be the root of
   * activity_account_register_and_bind_layout.
   */
  public static ActivityAccountRegisterAndBindLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountRegisterAndBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root (true) or whether root only
    // provides layout params (false).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountRegisterAndBindLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind works on the generic type, so its result is cast to this binding for the
    // register-and-bind layout id.
    return (ActivityAccountRegisterAndBindLayoutBinding)bind(component, view, R_2.layout.activity_account_register_and_bind_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountRegisterAndBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces this same register-and-bind
    // tree.
    return (ActivityAccountRegisterAndBindLayoutBinding)ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_account_register_and_bind_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountRegisterAndBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountRegisterAndBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned root floats free, and its layout params come only from
    // the caller when it is added.
    return (ActivityAccountRegisterAndBindLayoutBinding)ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_account_register_and_bind_layout, null, false, component);
  }
}
