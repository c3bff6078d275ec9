/*
 * Holds typed references to the five image views of the panorama show-mode layout. Static
 * factories inflate that layout or bind a view that already exists. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with the fixed layout resource, and the overloads with
 * no component argument supply DataBindingUtil's default component. The concrete subclass supplies
 * the views through the constructor.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public abstract class FragmentPanorShowModeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivCylindrical;

    @NonNull
    public final AppCompatImageView ivMultiView;

    @NonNull
    public final AppCompatImageView ivPanorCenter;

    @NonNull
    public final AppCompatImageView ivPanorFourLattice;

    @NonNull
    public final AppCompatImageView ivPanorTwoLattice;

    /**
     * The subclass passes the local field count and the five views it has cast out of its mapped
     * array; each field is set once here.
     */
    public FragmentPanorShowModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivCylindrical, AppCompatImageView ivMultiView,
            AppCompatImageView ivPanorCenter, AppCompatImageView ivPanorFourLattice,
            AppCompatImageView ivPanorTwoLattice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCylindrical = ivCylindrical;
        this.ivMultiView = ivMultiView;
        this.ivPanorCenter = ivPanorCenter;
        this.ivPanorFourLattice = ivPanorFourLattice;
        this.ivPanorTwoLattice = ivPanorTwoLattice;
    }

    @NonNull
    public static FragmentPanorShowModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToRoot false, so the inflated root gets no layout params
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPanorShowModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates fragment_panor_show_mode and returns its binding cast to this type.
        return ViewDataBinding.<FragmentPanorShowModeBinding>inflateInternal(inflater, R.layout.fragment_panor_show_mode, null, false, component);
    }

    @NonNull
    public static FragmentPanorShowModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPanorShowModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; the binding is returned in
        // either case.
        return ViewDataBinding.<FragmentPanorShowModeBinding>inflateInternal(inflater, R.layout.fragment_panor_show_mode, root, attachToRoot, component);
    }

    public static FragmentPanorShowModeBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPanorShowModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from fragment_panor_show_mode, the layout id
        // passed here.
        return (FragmentPanorShowModeBinding)bind(component, view, R.layout.fragment_panor_show_mode);
    }
}
