/*
 * Gives typed access to the permission-debug SwitchCompat of the debug_permission_tools layout,
 * along with static factory methods for the binding. The deprecated overloads take a component as
 * a plain Object and go straight to ViewDataBinding's bind or inflateInternal with this layout id.
 * The remaining overloads supply DataBindingUtil's default component and call them.
 */
package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

/**
 * A utility class that provides bind methods for DebugPermissionTools
 */
@SuppressWarnings("unused")
public abstract class DebugPermissionToolsBinding extends ViewDataBinding {

    /**
     * The subclass passes the SwitchCompat it mapped from the layout, and _localFieldCount sets
     * how many observables the base class tracks.
     */
    public DebugPermissionToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat scPermissionDebug) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scPermissionDebug = scPermissionDebug;
    }

    @NonNull
    public final SwitchCompat scPermissionDebug;

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static DebugPermissionToolsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view tree. The cast assumes the base class returns this binding type
        // for this layout id.
        return (DebugPermissionToolsBinding) bind(bindingComponent, view, R.layout.debug_permission_tools);
    }

    @Deprecated
    @NonNull
    public static DebugPermissionToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false. The caller must place the
        // returned root in a container.
        return (DebugPermissionToolsBinding) inflateInternal(inflater, R.layout.debug_permission_tools, null, false, bindingComponent);
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static DebugPermissionToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the switch's hierarchy is added to root as
        // part of inflation.
        return (DebugPermissionToolsBinding) inflateInternal(inflater, R.layout.debug_permission_tools, root, attachToRoot, bindingComponent);
    }

    public static DebugPermissionToolsBinding bind(@NonNull View view) {
        // The component is null unless one was registered with
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugPermissionToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parent-less overload, with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugPermissionToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
