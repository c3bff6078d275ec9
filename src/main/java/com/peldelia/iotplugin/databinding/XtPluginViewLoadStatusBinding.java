/*
 * Gives typed access to the views of the xt_plugin_view_load_status layout: a root FrameLayout, a
 * LinearLayout inside it and an image view. The static inflate and bind methods hand the work to
 * the data binding library, which inflates or looks up the layout and builds the concrete
 * subclass. The short overloads only supply the default binding component and pass on to the
 * deprecated overloads that take one explicitly. After the call returns, callers read the three
 * final fields directly; the layout has no binding variables to set.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

@SuppressWarnings("unchecked")
public abstract class XtPluginViewLoadStatusBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView idLoadingIv;
    @NonNull
    public final LinearLayout idRootLayout;
    @NonNull
    public final FrameLayout topLayout;

    /**
     * The generated subclass calls this after it has resolved each view from the inflated tree;
     * _localFieldCount is the number of observable fields that subclass tracks.
     */
    public XtPluginViewLoadStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppCompatImageView idLoadingIv,
                                         LinearLayout idRootLayout,
                                         FrameLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idLoadingIv = idLoadingIv;
        this.idRootLayout = idRootLayout;
        this.topLayout = topLayout;
    }

    @NonNull
    public static XtPluginViewLoadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginViewLoadStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static XtPluginViewLoadStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewLoadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource ID decides which layout is inflated and which binding class the
        // library builds. When attachToRoot is false, the parent only supplies layout parameters.
        return ViewDataBinding.<XtPluginViewLoadStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_load_status, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginViewLoadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the inflated root has no layout parameters from a
        // container until the caller adds it to one.
        return ViewDataBinding.<XtPluginViewLoadStatusBinding>inflateInternal(inflater, R.layout.xt_plugin_view_load_status, null, false, component);
    }

    @Deprecated
    public static XtPluginViewLoadStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding from the layout ID given here, so the view passed in
        // should be the root of an inflated load status layout.
        return (XtPluginViewLoadStatusBinding)bind(component, view, R.layout.xt_plugin_view_load_status);
    }
}
