/*
 * Offers the search field, its clear button and the search icon of the search area layout as final
 * AppCompat-typed fields, plus static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R_2.layout.layout_search_area_input, and each bind overload
 * ends in the library's bind with the same id. The forms without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass sets the fields once, through the constructor.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public abstract class LayoutSearchAreaInputBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etSearchArea;
    @NonNull
    public final AppCompatImageButton ibSearchClear;
    @NonNull
    public final AppCompatImageView ivSearch;

    /**
     * The root view is not among these fields; the subclass keeps it separately.
     */
    public LayoutSearchAreaInputBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatEditText etSearchArea,
        AppCompatImageButton ibSearchClear, AppCompatImageView ivSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchArea = etSearchArea;
        this.ibSearchClear = ibSearchClear;
        this.ivSearch = ivSearch;
    }

    @NonNull
    public static LayoutSearchAreaInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchAreaInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the deprecated form. With attachToRoot
        // false, root still supplies layout params, but the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static LayoutSearchAreaInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutSearchAreaInputBinding>inflateInternal(inflater, R_2.layout.layout_search_area_input, root, attachToRoot, component);
    }

    @Deprecated()
    @NonNull
    public static LayoutSearchAreaInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LayoutSearchAreaInputBinding>inflateInternal(inflater, R_2.layout.layout_search_area_input, null, false, component);
    }

    public static LayoutSearchAreaInputBinding bind(@NonNull View view) {
        // Binds an existing view rather than inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static LayoutSearchAreaInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library producing a binding of this type for
        // layout_search_area_input.
        return (LayoutSearchAreaInputBinding)bind(component, view, R_2.layout.layout_search_area_input);
    }
}
