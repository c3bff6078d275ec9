/*
 * Gives typed, non-null access to the four views of the password input layout, including a
 * CheckBox, plus static factories that create or attach the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R_2.layout.layout_password_input, and each bind overload
 * ends in the library's bind with that id. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The fields are assigned once, in the constructor a
 * concrete subclass calls.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public abstract class LayoutPasswordInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPasswordInput;
    @NonNull
    public final ImageButton ivPasswordClear;
    @NonNull
    public final LinearLayout llPassword;
    @NonNull
    public final CheckBox viPasswordShow;

    /**
     * _localFieldCount sizes the set of observable fields the binding watches; the subclass shown
     * passes 0.
     */
    public LayoutPasswordInputBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText etPasswordInput, ImageButton ivPasswordClear,
        LinearLayout llPassword, CheckBox viPasswordShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPasswordInput = etPasswordInput;
        this.ivPasswordClear = ivPasswordClear;
        this.llPassword = llPassword;
        this.viPasswordShow = viPasswordShow;
    }

    @NonNull
    public static LayoutPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static LayoutPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPasswordInputBinding>inflateInternal(inflater, R_2.layout.layout_password_input, root, attachToRoot, component);
    }

    @Deprecated()
    @NonNull
    public static LayoutPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached.
        return ViewDataBinding.<LayoutPasswordInputBinding>inflateInternal(inflater, R_2.layout.layout_password_input, null, false, component);
    }

    /**
     * Attaches to an already inflated view instead of inflating, using the default component.
     */
    public static LayoutPasswordInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static LayoutPasswordInputBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result for layout_password_input to this type.
        return (LayoutPasswordInputBinding)bind(component, view, R_2.layout.layout_password_input);
    }
}
