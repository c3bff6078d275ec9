/*
 * Typed access to the account_activity_close_success layout: a button, a LinearLayoutCompat, the
 * common title view and an AppCompatTextView. The inflate overloads differ only in whether a
 * parent and a component are given; the shorter forms supply DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated forms, which call ViewDataBinding.inflateInternal with this
 * layout id.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class AccountActivityCloseSuccessBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;

    @NonNull
    public final LinearLayoutCompat layoutRemind;

    @NonNull
    public final WidgetCommonTitleView layoutTitle;

    @NonNull
    public final AppCompatTextView tvRemindTitle;

    /**
     * Stores the four views located by the subclass; being final, they keep pointing at the same
     * views for the binding's life.
     */
    public AccountActivityCloseSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext, LinearLayoutCompat layoutRemind, WidgetCommonTitleView layoutTitle, AppCompatTextView tvRemindTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.layoutRemind = layoutRemind;
        this.layoutTitle = layoutTitle;
        this.tvRemindTitle = tvRemindTitle;
    }

    @NonNull
    public static AccountActivityCloseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountActivityCloseSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountActivityCloseSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and not attached, so its root carries no parent
        // layout params until the caller adds it somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_close_success, null, false, component);
    }

    @Deprecated
    @NonNull
    public static AccountActivityCloseSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given and attachToRoot is true, the inflated tree is added to root right
        // away; with a null root nothing is attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_close_success, root, attachToRoot, component);
    }

    public static AccountActivityCloseSuccessBinding bind(@NonNull View view) {
        // Uses the default component and expects view to be the root of an inflated
        // account_activity_close_success layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountActivityCloseSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (AccountActivityCloseSuccessBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_close_success);
    }
}
