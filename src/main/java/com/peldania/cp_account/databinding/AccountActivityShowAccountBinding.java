/*
 * Declares the typed handle for the show-account layout: a confirm button, an icon, a title, an
 * account text view and a background container. All of them are set once by the constructor. The
 * factories without a component argument use DataBindingUtil's default component and forward it to
 * the deprecated overloads. Those overloads call inflateInternal or the base bind with
 * account_activity_show_account and cast the result to this type. The concrete subclass supplies
 * the views and the rebind behaviour.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public abstract class AccountActivityShowAccountBinding extends ViewDataBinding {

    /**
     * The views are given in field-name order (btnSure, ivIcon, layoutTitle, tvAccount, viewBg),
     * so the order in which they appear in the layout does not decide their parameter position.
     */
    public AccountActivityShowAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatButton btnSure, androidx.appcompat.widget.AppCompatImageView ivIcon, com.peldania.lib_widget.title.WidgetCommonTitleView layoutTitle, androidx.appcompat.widget.AppCompatTextView tvAccount, androidx.appcompat.widget.LinearLayoutCompat viewBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.ivIcon = ivIcon;
        this.layoutTitle = layoutTitle;
        this.tvAccount = tvAccount;
        this.viewBg = viewBg;
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSure;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;
    @NonNull
    public final com.peldania.lib_widget.title.WidgetCommonTitleView layoutTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAccount;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat viewBg;
    @NonNull
    public static AccountActivityShowAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountActivityShowAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountActivityShowAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AccountActivityShowAccountBinding) inflateInternal(inflater, R.layout.account_activity_show_account, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AccountActivityShowAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AccountActivityShowAccountBinding) inflateInternal(inflater, R.layout.account_activity_show_account, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view tree already inflated from account_activity_show_account instead of inflating
     * it again.
     */
    public static AccountActivityShowAccountBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountActivityShowAccountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component may be null, which getDefaultComponent returns when no default was
        // configured.
        return (AccountActivityShowAccountBinding)bind(bindingComponent, view, R.layout.account_activity_show_account);
    }
}
