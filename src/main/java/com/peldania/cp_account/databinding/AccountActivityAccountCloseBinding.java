/*
 * Gives typed access to the four named views of the account_activity_account_close layout and
 * supplies the static ways to obtain such a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, always with that
 * one layout id and, when no component is given, DataBindingUtil.getDefaultComponent(). Data
 * binding returns a concrete subclass, AccountActivityAccountCloseBindingImpl, which finds the
 * views and passes them to the constructor.
 */
package com.peldania.cp_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class AccountActivityAccountCloseBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;

    @NonNull
    public final LinearLayoutCompat layoutRemind;

    @NonNull
    public final WidgetCommonTitleView layoutTitle;

    @NonNull
    public final TextView tvContent;

    /**
     * Each view field is set once here and, being final, never changes; _localFieldCount is the
     * number of observable fields the parent tracks, which the subclass passes as 0.
     */
    public AccountActivityAccountCloseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext, LinearLayoutCompat layoutRemind, WidgetCommonTitleView layoutTitle, TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.layoutRemind = layoutRemind;
        this.layoutTitle = layoutTitle;
        this.tvContent = tvContent;
    }

    @NonNull
    public static AccountActivityAccountCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountActivityAccountCloseBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountActivityAccountCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false the layout is inflated on its own, so the caller
        // must add binding.getRoot() to a parent before it shows.
        return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_account_close, null, false, component);
    }

    @Deprecated
    @NonNull
    public static AccountActivityAccountCloseBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.account_activity_account_close, root, attachToRoot, component);
    }

    /**
     * Wraps a view that already holds this layout instead of inflating a new one.
     */
    public static AccountActivityAccountCloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountActivityAccountCloseBinding bind(@NonNull View view, @Nullable Object component) {
        return (AccountActivityAccountCloseBinding)ViewDataBinding.bind(component, view, R.layout.account_activity_account_close);
    }
}
