/*
 * Declares the typed handle for the close-verify layout: six public final view fields, filled once
 * through the constructor, and static factories that inflate or bind that layout. Each factory
 * without a component argument fetches DataBindingUtil's default component and passes it to a
 * deprecated overload. That overload calls inflateInternal, or the base class's bind, with the
 * account_activity_close_verify layout id. A concrete subclass supplies the views and the rebind
 * behaviour.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public abstract class AccountActivityCloseVerifyBinding extends ViewDataBinding {

    /**
     * Parameters come in field-name order, not the order of the views in the layout, so a caller
     * has to pass each view at its matching position; _localFieldCount sizes the base class's
     * table of observed fields.
     */
    public AccountActivityCloseVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnFinish, com.peldania.lib_widget.input.PasswordInputLayout layoutSetPwd, com.peldania.lib_widget.title.WidgetCommonTitleView layoutTitle, androidx.appcompat.widget.AppCompatTextView setPwdTips, androidx.appcompat.widget.AppCompatTextView tvInputReminder, androidx.appcompat.widget.AppCompatTextView tvSetPwdTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFinish = btnFinish;
        this.layoutSetPwd = layoutSetPwd;
        this.layoutTitle = layoutTitle;
        this.setPwdTips = setPwdTips;
        this.tvInputReminder = tvInputReminder;
        this.tvSetPwdTitle = tvSetPwdTitle;
    }
    @NonNull
    public final android.widget.Button btnFinish;
    @NonNull
    public final com.peldania.lib_widget.input.PasswordInputLayout layoutSetPwd;
    @NonNull
    public final com.peldania.lib_widget.title.WidgetCommonTitleView layoutTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView setPwdTips;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvInputReminder;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSetPwdTitle;
    @NonNull
    public static AccountActivityCloseVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountActivityCloseVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountActivityCloseVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AccountActivityCloseVerifyBinding) inflateInternal(inflater, R.layout.account_activity_close_verify, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AccountActivityCloseVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AccountActivityCloseVerifyBinding) inflateInternal(inflater, R.layout.account_activity_close_verify, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one; the view is expected
     * to be the root of account_activity_close_verify.
     */
    public static AccountActivityCloseVerifyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountActivityCloseVerifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component may be null, which is what getDefaultComponent returns when no default was
        // set.
        return (AccountActivityCloseVerifyBinding)bind(bindingComponent, view, R.layout.account_activity_close_verify);
    }
}
