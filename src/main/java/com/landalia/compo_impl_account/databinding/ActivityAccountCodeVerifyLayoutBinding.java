/*
 * Holds typed references to the seven views of the code-verification screen layout and offers
 * static entry points that either wrap a view tree that already exists or inflate the layout
 * resource. The overloads that take no component pass DataBindingUtil's default component. In the
 * end each entry point reaches one of two base calls, ViewDataBinding's bind or inflateInternal,
 * and both are given this layout's id. The constructor lets the base class record the component,
 * root and local field count, then stores each view in a final field. A subclass must therefore
 * resolve every view before it calls up.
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

import com.landalia.account.widget.verify_code.VerifyCodeView;
import com.landalia.compo_impl_account.R_2;
import com.landalia.widget_common.titleview.GwCommonTitleView;

public abstract class ActivityAccountCodeVerifyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRepeatSend;

  @NonNull
  public final VerifyCodeView etCheckCode;

  @NonNull
  public final GwCommonTitleView layoutTitle;

  @NonNull
  public final AppCompatTextView tvGoEmail;

  @NonNull
  public final AppCompatTextView tvVerifyNotice;

  @NonNull
  public final AppCompatTextView tvVerifySkip;

  @NonNull
  public final AppCompatTextView tvVerifyTitle;

  /**
   * A subclass must pass the views in this exact parameter order, because each argument is stored
   * straight into the field of the same name with no type or id check.
   */
  public ActivityAccountCodeVerifyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnRepeatSend, VerifyCodeView etCheckCode,
      GwCommonTitleView layoutTitle, AppCompatTextView tvGoEmail, AppCompatTextView tvVerifyNotice,
      AppCompatTextView tvVerifySkip, AppCompatTextView tvVerifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRepeatSend = btnRepeatSend;
    this.etCheckCode = etCheckCode;
    this.layoutTitle = layoutTitle;
    this.tvGoEmail = tvGoEmail;
    this.tvVerifyNotice = tvVerifyNotice;
    this.tvVerifySkip = tvVerifySkip;
    this.tvVerifyTitle = tvVerifyTitle;
  }

  /**
   * The view is expected to be the root of activity_account_code_verify_layout, since the
   * delegated call binds against that layout id and casts the result to this type.
   */
  public static ActivityAccountCodeVerifyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountCodeVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, a non-null root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountCodeVerifyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, which is narrowed here to this layout's
    // binding type.
    return (ActivityAccountCodeVerifyLayoutBinding)bind(component, view, R_2.layout.activity_account_code_verify_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCodeVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAccountCodeVerifyLayoutBinding)ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_account_code_verify_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountCodeVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountCodeVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is unattached and has no parent layout
    // params. The caller has to add it to a hierarchy itself.
    return (ActivityAccountCodeVerifyLayoutBinding)ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_account_code_verify_layout, null, false, component);
  }
}
