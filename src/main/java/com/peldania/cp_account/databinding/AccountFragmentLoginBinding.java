/*
 * Exposes the views of the login layout as public final fields and offers static ways to create
 * the binding. The inflate overloads build a new account_fragment_login tree through
 * ViewDataBinding.inflateInternal, and bind wraps a view that already holds that layout. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to their
 * deprecated twins. A subclass constructor supplies every view once, so callers reach them as
 * final fields instead of looking them up by id.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.peldania.cp_account.R;
import com.peldania.lib_widget.edittext.ClearEditText;

public abstract class AccountFragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatCheckBox cbPwdState;

  @NonNull
  public final ConstraintLayout ctlPwd;

  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final AppCompatCheckBox imgAgree;

  @NonNull
  public final LinearLayoutCompat llAccount;

  /**
   * Typed as a plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View llLoginTop;

  @NonNull
  public final AppCompatCheckedTextView tvAgree;

  @NonNull
  public final MaterialTextView tvArea;

  @NonNull
  public final TextView tvAreaId;

  @NonNull
  public final MaterialTextView tvForgetPwd;

  @NonNull
  public final MaterialTextView tvRegister;

  @NonNull
  public final View viewLine;

  /**
   * Parameters follow field-name order, and several share a type: two ClearEditText, two
   * AppCompatCheckBox, three MaterialTextView and two View. A subclass that swaps two of these
   * would still compile but expose the wrong view under a field's name.
   */
  public AccountFragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, AppCompatCheckBox cbPwdState, ConstraintLayout ctlPwd,
      ClearEditText etAccount, ClearEditText etPwd, AppCompatCheckBox imgAgree,
      LinearLayoutCompat llAccount, View llLoginTop, AppCompatCheckedTextView tvAgree,
      MaterialTextView tvArea, TextView tvAreaId, MaterialTextView tvForgetPwd,
      MaterialTextView tvRegister, View viewLine) {
    // The local field count is handed to the base class, which sizes its field-observer tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbPwdState = cbPwdState;
    this.ctlPwd = ctlPwd;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.imgAgree = imgAgree;
    this.llAccount = llAccount;
    this.llLoginTop = llLoginTop;
    this.tvAgree = tvAgree;
    this.tvArea = tvArea;
    this.tvAreaId = tvAreaId;
    this.tvForgetPwd = tvForgetPwd;
    this.tvRegister = tvRegister;
    this.viewLine = viewLine;
  }

  @NonNull
  public static AccountFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Use the four-argument form for inflation that
    // takes a parent into account.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root are not resolved against any
    // container, and the result is not added anywhere.
    return ViewDataBinding.<AccountFragmentLoginBinding>inflateInternal(inflater, R.layout.account_fragment_login, null, false, component);
  }

  @NonNull
  public static AccountFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as a child, so root must
    // then be non-null.
    return ViewDataBinding.<AccountFragmentLoginBinding>inflateInternal(inflater, R.layout.account_fragment_login, root, attachToRoot, component);
  }

  public static AccountFragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountFragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build. The cast assumes view is the root
    // of an account_fragment_login tree.
    return (AccountFragmentLoginBinding)bind(component, view, R.layout.account_fragment_login);
  }
}
