/*
 * Gives typed, public access to the views of the preset point dialog layout, a title bar with a
 * close icon, two titled tabs with underline views, and a ViewPager. Its static inflate and bind
 * methods obtain an instance from the data binding library for
 * R.layout.xt_plugin_dialog_preset_point. Each subclass instance receives its views once, through
 * the constructor, and the fields never change after that. The overloads without a component
 * argument pass DataBindingUtil's default component on to the overloads that take one.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldelia.iotplugin.R;

/**
 * Callers hold this abstract type, and the inflate and bind methods return whatever concrete
 * subclass the library maps to this layout.
 */
public abstract class XtPluginDialogPresetPointBinding extends ViewDataBinding {

    /**
     * Each field is final and set once in the constructor, so it always points at the same view
     * from the tree that was bound.
     */
    @NonNull
    public final Guideline centerVGuideline;
    @NonNull
    public final ConstraintLayout dualTitleLayout;
    @NonNull
    public final AppCompatImageView idCloseIv;
    @NonNull
    public final FrameLayout idRootLayout;
    @NonNull
    public final View ppLineView;
    @NonNull
    public final AppCompatTextView ppTv;
    @NonNull
    public final View ptzLineView;
    @NonNull
    public final AppCompatTextView ptzTv;
    @NonNull
    public final RelativeLayout rlTopTitleLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * _localFieldCount is the number of observable fields the subclass will track, and it is
     * passed straight to ViewDataBinding. The view parameters come in alphabetical order of their
     * field names, and a subclass has to pass its views in this same order.
     */
    public XtPluginDialogPresetPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline centerVGuideline, ConstraintLayout dualTitleLayout,
        AppCompatImageView idCloseIv, FrameLayout idRootLayout,
        View ppLineView, AppCompatTextView ppTv, View ptzLineView,
        AppCompatTextView ptzTv, RelativeLayout rlTopTitleLayout,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerVGuideline = centerVGuideline;
        this.dualTitleLayout = dualTitleLayout;
        this.idCloseIv = idCloseIv;
        this.idRootLayout = idRootLayout;
        this.ppLineView = ppLineView;
        this.ppTv = ppTv;
        this.ptzLineView = ptzLineView;
        this.ptzTv = ptzTv;
        this.rlTopTitleLayout = rlTopTitleLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static XtPluginDialogPresetPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers that have no custom component can
        // use this overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginDialogPresetPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for the resulting view.
        return ViewDataBinding.<XtPluginDialogPresetPointBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_preset_point, root, attachToRoot, component);
    }

    @NonNull
    public static XtPluginDialogPresetPointBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload takes no parent. It inflates the layout detached, with null as root and
        // attachToRoot false, for callers that add the view themselves.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginDialogPresetPointBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent the inflated root has no parent LayoutParams, so the layout's own
        // root size attributes are not applied until the view is added somewhere.
        return ViewDataBinding.<XtPluginDialogPresetPointBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_preset_point, null, false, component);
    }

    public static XtPluginDialogPresetPointBinding bind(@NonNull View view) {
        // For a view that is already inflated from this layout: it creates or finds the binding
        // without inflating again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginDialogPresetPointBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library can build the binding for this layout. The cast
        // relies on the library returning this layout's binding type.
        return (XtPluginDialogPresetPointBinding)bind(component, view, R.layout.xt_plugin_dialog_preset_point);
    }
}
