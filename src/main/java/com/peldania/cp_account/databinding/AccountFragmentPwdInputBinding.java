/*
 * Declares the password-input screen's views as public final fields, plus static factories that
 * produce a binding for account_fragment_pwd_input. inflate creates a fresh view tree through
 * ViewDataBinding.inflateInternal, while bind attaches to a tree that already exists. Each short
 * overload forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). A subclass
 * constructor supplies the view references, and they cannot change afterwards because the fields
 * are final.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;
import com.peldania.lib_widget.input.PasswordInputLayout;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class AccountFragmentPwdInputBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  /**
   * Shares its type with layoutSetPwd, so the two are told apart only by their positions in the
   * constructor.
   */
  @NonNull
  public final PasswordInputLayout layoutPwdConfirm;

  @NonNull
  public final PasswordInputLayout layoutSetPwd;

  @NonNull
  public final WidgetCommonTitleView layoutTitle;

  @NonNull
  public final AppCompatTextView setPwdTips;

  @NonNull
  public final AppCompatTextView tvInputReminder;

  @NonNull
  public final AppCompatTextView tvPwdLevel;

  @NonNull
  public final AppCompatTextView tvSetPwdTitle;

  /**
   * The order is alphabetical by field. A subclass that swaps the two PasswordInputLayout or the
   * four AppCompatTextView arguments would still compile but expose the wrong views.
   */
  public AccountFragmentPwdInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFinish, PasswordInputLayout layoutPwdConfirm,
      PasswordInputLayout layoutSetPwd, WidgetCommonTitleView layoutTitle,
      AppCompatTextView setPwdTips, AppCompatTextView tvInputReminder, AppCompatTextView tvPwdLevel,
      AppCompatTextView tvSetPwdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.layoutPwdConfirm = layoutPwdConfirm;
    this.layoutSetPwd = layoutSetPwd;
    this.layoutTitle = layoutTitle;
    this.setPwdTips = setPwdTips;
    this.tvInputReminder = tvInputReminder;
    this.tvPwdLevel = tvPwdLevel;
    this.tvSetPwdTitle = tvSetPwdTitle;
  }

  @NonNull
  public static AccountFragmentPwdInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountFragmentPwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned binding's root stands alone, and the caller must
    // add it to a container.
    return ViewDataBinding.<AccountFragmentPwdInputBinding>inflateInternal(inflater, R.layout.account_fragment_pwd_input, null, false, component);
  }

  @NonNull
  public static AccountFragmentPwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountFragmentPwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument only casts the result. The layout id decides which binding is
    // built.
    return ViewDataBinding.<AccountFragmentPwdInputBinding>inflateInternal(inflater, R.layout.account_fragment_pwd_input, root, attachToRoot, component);
  }

  public static AccountFragmentPwdInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFragmentPwdInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an account_fragment_pwd_input tree, so that bind
    // yields this binding's type.
    return (AccountFragmentPwdInputBinding)bind(component, view, R.layout.account_fragment_pwd_input);
  }
}
