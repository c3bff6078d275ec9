/*
 * Holds typed references to the name text and selection image of the dialog choose-item layout,
 * with static factories that inflate or bind it. Component-less overloads fetch DataBindingUtil's
 * default component and delegate to the overloads taking one. Those overloads pass this layout's
 * resource id to the ViewDataBinding base helpers and cast the result. Both fields are final, so a
 * concrete subclass must resolve the two views before calling the constructor.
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

public abstract class XtPluginListDialogChooseItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView txName;

    /**
     * Subclasses pass views they found in the inflated tree. _localFieldCount is forwarded to the
     * base as the number of observed fields.
     */
    public XtPluginListDialogChooseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSelect, TextView txName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.txName = txName;
    }

    @Deprecated
    public static XtPluginListDialogChooseItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast relies on the base helper returning the binding registered for this layout id.
        return (XtPluginListDialogChooseItemBinding)bind(bindingComponent, root, R.layout.xt_plugin_list_dialog_choose_item);
    }

    public static XtPluginListDialogChooseItemBinding bind(@NonNull View root) {
        // Supplies the default component so callers need not pass one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginListDialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and becomes the parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginListDialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The other inflate overloads end here or in the detached variant below.
        return (XtPluginListDialogChooseItemBinding)inflateInternal(inflater, R.layout.xt_plugin_list_dialog_choose_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XtPluginListDialogChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginListDialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root view to a container.
        return (XtPluginListDialogChooseItemBinding)inflateInternal(inflater, R.layout.xt_plugin_list_dialog_choose_item, null, false, bindingComponent);
    }
}
