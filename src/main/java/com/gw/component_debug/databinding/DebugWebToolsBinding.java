/*
 * Gives typed access to the web-debug SwitchCompat in the debug_web_tools layout and provides the
 * static calls that create this binding. Deprecated overloads with an explicit component call
 * ViewDataBinding's bind or inflateInternal for this layout id and cast the result. The overloads
 * without one pass DataBindingUtil's default component through to them.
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
 * A utility class that provides bind methods for DebugWebTools
 */
@SuppressWarnings("unused")
public abstract class DebugWebToolsBinding extends ViewDataBinding {

    /**
     * The subclass hands over the mapped SwitchCompat, and _localFieldCount tells the base class
     * how many observables to watch.
     */
    public DebugWebToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat scWebDebug) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scWebDebug = scWebDebug;
    }

    @NonNull
    public final SwitchCompat scWebDebug;

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static DebugWebToolsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view tree that is already inflated. The cast expects this binding type for this
        // layout id.
        return (DebugWebToolsBinding) bind(bindingComponent, view, R.layout.debug_web_tools);
    }

    @Deprecated
    @NonNull
    public static DebugWebToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and does not attach, so the caller must add the returned root
        // somewhere.
        return (DebugWebToolsBinding) inflateInternal(inflater, R.layout.debug_web_tools, null, false, bindingComponent);
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static DebugWebToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout parameters. Attachment to root happens only when attachToRoot is
        // true.
        return (DebugWebToolsBinding) inflateInternal(inflater, R.layout.debug_web_tools, root, attachToRoot, bindingComponent);
    }

    public static DebugWebToolsBinding bind(@NonNull View view) {
        // The default component is null unless DataBindingUtil.setDefaultComponent set one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugWebToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugWebToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
