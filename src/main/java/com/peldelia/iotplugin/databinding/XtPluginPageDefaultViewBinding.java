/*
 * Binding for the default page layout, which exposes no named views, so the class holds no fields
 * of its own. Static factories either bind an inflated view or inflate the layout. Overloads
 * without a component fetch DataBindingUtil's default component and delegate to the ones taking
 * it, which pass this layout's resource id to the ViewDataBinding base helpers and cast the
 * result.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginPageDefaultViewBinding extends ViewDataBinding {
    /**
     * Only forwards to the base class, because the layout has no views to store.
     */
    public XtPluginPageDefaultViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static XtPluginPageDefaultViewBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes the binding registered for this layout id is of this type.
        return (XtPluginPageDefaultViewBinding)bind(bindingComponent, root, R.layout.xt_plugin_page_default_view);
    }

    public static XtPluginPageDefaultViewBinding bind(@NonNull View root) {
        // Supplies the default component for callers.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginPageDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and becomes the parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginPageDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The other inflate overloads end here or in the detached variant below.
        return (XtPluginPageDefaultViewBinding)inflateInternal(inflater, R.layout.xt_plugin_page_default_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XtPluginPageDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginPageDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must add the resulting root view to a container.
        return (XtPluginPageDefaultViewBinding)inflateInternal(inflater, R.layout.xt_plugin_page_default_view, null, false, bindingComponent);
    }
}
