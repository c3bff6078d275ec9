/*
 * Holds the arrow image and country name text of the country name layout as final fields, and
 * offers static factories for that binding. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R_2.layout.layout_country_name. The bind overloads reach
 * the library's bind with the same id, and overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public abstract class LayoutCountryNameBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvCountryName;

    /**
     * The root LinearLayout is not a field here; the subclass keeps its own reference to it.
     */
    public LayoutCountryNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivArrow, TextView tvCountryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.tvCountryName = tvCountryName;
    }

    @NonNull
    public static LayoutCountryNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCountryNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument form, supplying the default component. With
        // attachToRoot true and a non-null root, the inflated view is added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static LayoutCountryNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCountryNameBinding>inflateInternal(inflater, R_2.layout.layout_country_name, root, attachToRoot, component);
    }

    @Deprecated()
    @NonNull
    public static LayoutCountryNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LayoutCountryNameBinding>inflateInternal(inflater, R_2.layout.layout_country_name, null, false, component);
    }

    public static LayoutCountryNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static LayoutCountryNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning a binding of this type for layout_country_name.
        return (LayoutCountryNameBinding)bind(component, view, R_2.layout.layout_country_name);
    }
}
