/*
 * Holds typed references to the four views of the radio row layout: name, hint, selection image
 * and a divider View. It offers static factories to inflate or bind that layout. Component-less
 * overloads fetch DataBindingUtil's default component and forward to the overloads taking one,
 * which pass this layout's resource id to the ViewDataBinding base helpers and cast the result.
 * The final fields are assigned once, from views a concrete subclass has already located.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginListDialogRadioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelect;

    /**
     * Typed as plain View, so only generic View operations such as visibility apply without a
     * cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView txHint;

    @NonNull
    public final TextView txName;

    /**
     * Subclasses pass views already located in the inflated tree. _localFieldCount is forwarded to
     * the base class.
     */
    public XtPluginListDialogRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSelect, View line, TextView txHint, TextView txName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.line = line;
        this.txHint = txHint;
        this.txName = txName;
    }

    @Deprecated
    public static XtPluginListDialogRadioBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes the base helper returns the binding registered for this layout id.
        return (XtPluginListDialogRadioBinding)bind(bindingComponent, root, R.layout.xt_plugin_list_dialog_radio);
    }

    public static XtPluginListDialogRadioBinding bind(@NonNull View root) {
        // Supplies the default component so callers need not pass one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginListDialogRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and becomes the parent only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginListDialogRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The other inflate overloads end here or in the detached variant below.
        return (XtPluginListDialogRadioBinding)inflateInternal(inflater, R.layout.xt_plugin_list_dialog_radio, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XtPluginListDialogRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginListDialogRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached, so the caller must attach the root view itself.
        return (XtPluginListDialogRadioBinding)inflateInternal(inflater, R.layout.xt_plugin_list_dialog_radio, null, false, bindingComponent);
    }
}
