/*
 * Gives typed access to the five ID-bearing views of the xt_plugin_view_local_hint_status layout.
 * These are a LinearLayout root, a FrameLayout, an image view and two text views. The static
 * factories pass this layout's resource ID to the data binding library, which inflates the layout,
 * or looks up an existing root, and returns the concrete binding. The overloads without a
 * component take the default from DataBindingUtil and otherwise behave exactly like the deprecated
 * ones. The fields are final and set once by the constructor, so they point to the same views for
 * the life of the binding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

@SuppressWarnings("unchecked")
public abstract class XtPluginViewLocalHintStatusBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView idGoLookLook;
    @NonNull
    public final FrameLayout idLookLayout;
    @NonNull
    public final AppCompatTextView idNoDataTv;
    @NonNull
    public final AppCompatImageView idNoEventIv;
    @NonNull
    public final LinearLayout idRootLayout;

    /**
     * The arguments are stored unchanged in alphabetical field order. A subclass that resolves the
     * views must pass each one with the matching type and position.
     */
    public XtPluginViewLocalHintStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              AppCompatTextView idGoLookLook,
                                              FrameLayout idLookLayout,
                                              AppCompatTextView idNoDataTv,
                                              AppCompatImageView idNoEventIv,
                                              LinearLayout idRootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idGoLookLook = idGoLookLook;
        this.idLookLayout = idLookLayout;
        this.idNoDataTv = idNoDataTv;
        this.idNoEventIv = idNoEventIv;
        this.idRootLayout = idRootLayout;
    }

    @NonNull
    public static XtPluginViewLocalHintStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only adds the default component, so it inflates exactly as the four-argument overload
        // does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginViewLocalHintStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to add the root to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static XtPluginViewLocalHintStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewLocalHintStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The local hint status layout ID passed here decides both the inflated layout and the
        // binding class returned.
        return ViewDataBinding.<XtPluginViewLocalHintStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_local_hint_status, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginViewLocalHintStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XtPluginViewLocalHintStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_local_hint_status, null, false, component);
    }

    @Deprecated
    public static XtPluginViewLocalHintStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding from this layout ID, so the view should be the root of
        // an inflated local hint status layout.
        return (XtPluginViewLocalHintStatusBinding)bind(component, view, R.layout.xt_plugin_view_local_hint_status);
    }
}
