/*
 * Gives typed access to the single file-name TextView of the debug_item_dev_detail layout and
 * provides static ways to create the binding. Deprecated overloads take an explicit component and
 * call ViewDataBinding's bind or inflateInternal with this layout id, casting the result. The
 * other overloads add DataBindingUtil's default component and delegate to them.
 */
package com.gw.component_debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

/**
 * A utility class that provides bind methods for DebugItemDevDetail
 */
@SuppressWarnings("unused")
public abstract class DebugItemDevDetailBinding extends ViewDataBinding {

    /**
     * A subclass supplies the TextView it found in the layout. _localFieldCount tells the base
     * class how many observables to track.
     */
    public DebugItemDevDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFileName = tvFileName;
    }

    @NonNull
    public final TextView tvFileName;

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static DebugItemDevDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view, and the cast expects a binding of this type for this
        // layout id.
        return (DebugItemDevDetailBinding) bind(bindingComponent, view, R.layout.debug_item_dev_detail);
    }

    @Deprecated
    @NonNull
    public static DebugItemDevDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the caller must attach the returned root, for
        // example as a list item view.
        return (DebugItemDevDetailBinding) inflateInternal(inflater, R.layout.debug_item_dev_detail, null, false, bindingComponent);
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static DebugItemDevDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout parameters. The hierarchy is added to root only when attachToRoot
        // is true.
        return (DebugItemDevDetailBinding) inflateInternal(inflater, R.layout.debug_item_dev_detail, root, attachToRoot, bindingComponent);
    }

    public static DebugItemDevDetailBinding bind(@NonNull View view) {
        // The default component is null unless DataBindingUtil.setDefaultComponent was called.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugItemDevDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DebugItemDevDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
