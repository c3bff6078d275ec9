/*
 * Declares the typed handle for the modify-password layout: a title, a finish Button, three
 * PasswordInputLayout fields and a reminder text view. All of them are set once by the
 * constructor. The factories without a component argument fetch DataBindingUtil's default
 * component and hand it to the deprecated overloads. Those overloads inflate or bind
 * account_activity_modify_pwd through the base class and cast the result to this type.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public abstract class AccountActivityModifyPwdBinding extends ViewDataBinding {

    /**
     * The three password inputs are ordered by name (old, confirm, set), which differs from their
     * order in the layout, so callers must match each input to the right parameter.
     */
    public AccountActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.peldania.lib_widget.title.AppTitle appTitle, android.widget.Button btnFinish, com.peldania.lib_widget.input.PasswordInputLayout layoutOldPwd, com.peldania.lib_widget.input.PasswordInputLayout layoutPwdConfirm, com.peldania.lib_widget.input.PasswordInputLayout layoutSetPwd, androidx.appcompat.widget.AppCompatTextView tvInputReminder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.btnFinish = btnFinish;
        this.layoutOldPwd = layoutOldPwd;
        this.layoutPwdConfirm = layoutPwdConfirm;
        this.layoutSetPwd = layoutSetPwd;
        this.tvInputReminder = tvInputReminder;
    }
    @NonNull
    public final com.peldania.lib_widget.title.AppTitle appTitle;
    @NonNull
    public final android.widget.Button btnFinish;
    @NonNull
    public final com.peldania.lib_widget.input.PasswordInputLayout layoutOldPwd;
    @NonNull
    public final com.peldania.lib_widget.input.PasswordInputLayout layoutPwdConfirm;
    @NonNull
    public final com.peldania.lib_widget.input.PasswordInputLayout layoutSetPwd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvInputReminder;
    @NonNull
    public static AccountActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AccountActivityModifyPwdBinding) inflateInternal(inflater, R.layout.account_activity_modify_pwd, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AccountActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AccountActivityModifyPwdBinding) inflateInternal(inflater, R.layout.account_activity_modify_pwd, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps an existing view, expected to be the root of account_activity_modify_pwd, instead of
     * inflating it.
     */
    public static AccountActivityModifyPwdBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountActivityModifyPwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result of the base bind is cast to this type, and the component may be null.
        return (AccountActivityModifyPwdBinding)bind(bindingComponent, view, R.layout.account_activity_modify_pwd);
    }
}
