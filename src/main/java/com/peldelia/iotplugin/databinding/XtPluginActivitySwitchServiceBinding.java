/*
 * Exposes the three views of the switch service layout, an AppCompatTextView and two
 * AppCompatButtons, and the static ways to create or attach the binding. Inflation overloads all
 * go through inflateInternal with the xt_plugin_activity_switch_service layout id. The bind
 * overloads cast the base bind result for that id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class XtPluginActivitySwitchServiceBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView idCurrentServicesTv;
    @NonNull
    public final AppCompatButton idFormalService;
    @NonNull
    public final AppCompatButton idTestService;

    /**
     * The three views are taken in this order and stored in final fields, so the subclass
     * constructor must match it.
     */
    public XtPluginActivitySwitchServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView idCurrentServicesTv, AppCompatButton idFormalService, AppCompatButton idTestService) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idCurrentServicesTv = idCurrentServicesTv;
        this.idFormalService = idFormalService;
        this.idTestService = idTestService;
    }

    @NonNull
    public static XtPluginActivitySwitchServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then defers to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XtPluginActivitySwitchServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XtPluginActivitySwitchServiceBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_switch_service, root, attachToRoot, component);
    }
    @NonNull
    public static XtPluginActivitySwitchServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XtPluginActivitySwitchServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root is left detached.
        return ViewDataBinding.<XtPluginActivitySwitchServiceBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_switch_service, null, false, component);
    }
    /**
     * Used when the layout's root view already exists and only needs its binding.
     */
    public static XtPluginActivitySwitchServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XtPluginActivitySwitchServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Relies on the base bind returning a binding of this type for the layout id.
        return (XtPluginActivitySwitchServiceBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_activity_switch_service);
    }
}
