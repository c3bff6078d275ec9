/*
 * Gives typed access to the eight ID-bearing views of the xt_plugin_view_local_hint_layout layout.
 * These are a LinearLayout root, an image view, five text views and a nested LinearLayout. The
 * static inflate and bind methods pass the layout ID to the data binding library, which creates
 * the concrete subclass that fills the fields. The overloads without a component use the default
 * from DataBindingUtil and otherwise behave exactly like the deprecated ones that take a
 * component. The layout has no binding variables, so after inflation the caller works only with
 * the views in the final fields.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

@SuppressWarnings("unchecked")
public abstract class XtPluginViewLocalHintLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView idBuyCloudHintTv;
    @NonNull
    public final AppCompatTextView idBuyCloudTv;
    @NonNull
    public final LinearLayout idCloudSkipLayout;
    @NonNull
    public final AppCompatTextView idGoFormat;
    @NonNull
    public final AppCompatTextView idHintOpTv;
    @NonNull
    public final AppCompatTextView idHintTitleTv;
    @NonNull
    public final AppCompatImageView idNoEventIv;
    @NonNull
    public final LinearLayout idUiNoResultLayout;

    /**
     * The constructor stores the views exactly as given, in alphabetical field order. The
     * generated subclass is responsible for passing each one with the right type and in the right
     * position.
     */
    public XtPluginViewLocalHintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              AppCompatTextView idBuyCloudHintTv,
                                              AppCompatTextView idBuyCloudTv,
                                              LinearLayout idCloudSkipLayout,
                                              AppCompatTextView idGoFormat,
                                              AppCompatTextView idHintOpTv,
                                              AppCompatTextView idHintTitleTv,
                                              AppCompatImageView idNoEventIv,
                                              LinearLayout idUiNoResultLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idBuyCloudHintTv = idBuyCloudHintTv;
        this.idBuyCloudTv = idBuyCloudTv;
        this.idCloudSkipLayout = idCloudSkipLayout;
        this.idGoFormat = idGoFormat;
        this.idHintOpTv = idHintOpTv;
        this.idHintTitleTv = idHintTitleTv;
        this.idNoEventIv = idNoEventIv;
        this.idUiNoResultLayout = idUiNoResultLayout;
    }

    @NonNull
    public static XtPluginViewLocalHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only adds the default component, so it inflates the same way as the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginViewLocalHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root has no container layout parameters until
        // the caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static XtPluginViewLocalHintLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewLocalHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource ID passed to inflateInternal decides both what is inflated and which
        // binding class is returned.
        return ViewDataBinding.<XtPluginViewLocalHintLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_local_hint_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginViewLocalHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XtPluginViewLocalHintLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_view_local_hint_layout, null, false, component);
    }

    @Deprecated
    public static XtPluginViewLocalHintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated local hint layout, because the library
        // resolves the binding from this layout ID.
        return (XtPluginViewLocalHintLayoutBinding)bind(component, view, R.layout.xt_plugin_view_local_hint_layout);
    }
}
