/*
 * Exposes the five views of the account input layout as final, non-null fields, and offers static
 * ways to create or attach that binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R_2.layout.layout_account_input, and both bind overloads
 * end in the library's bind with the same layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are set once, in the constructor a concrete
 * subclass calls with the views it found.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public abstract class LayoutAccountInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText etAccountInput;
    @NonNull
    public final ImageButton ivAccountClear;
    @NonNull
    public final LinearLayout llAccount;
    @NonNull
    public final LinearLayout llCountryCode;
    @NonNull
    public final TextView tvCountryCode;

    /**
     * The subclass passes the views in this parameter order. Swapping two of the same type, such
     * as the two LinearLayouts, would compile but point the fields at the wrong views.
     */
    public LayoutAccountInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etAccountInput, ImageButton ivAccountClear, LinearLayout llAccount,
        LinearLayout llCountryCode, TextView tvCountryCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAccountInput = etAccountInput;
        this.ivAccountClear = ivAccountClear;
        this.llAccount = llAccount;
        this.llCountryCode = llCountryCode;
        this.tvCountryCode = tvCountryCode;
    }

    @NonNull
    public static LayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static LayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutAccountInputBinding>inflateInternal(inflater, R_2.layout.layout_account_input, root, attachToRoot, component);
    }

    @Deprecated()
    @NonNull
    public static LayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root's layout params from a
        // parent are not applied and the caller must add the view itself.
        return ViewDataBinding.<LayoutAccountInputBinding>inflateInternal(inflater, R_2.layout.layout_account_input, null, false, component);
    }

    public static LayoutAccountInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static LayoutAccountInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning a binding of this type for
        // layout_account_input.
        return (LayoutAccountInputBinding)bind(component, view, R_2.layout.layout_account_input);
    }
}
