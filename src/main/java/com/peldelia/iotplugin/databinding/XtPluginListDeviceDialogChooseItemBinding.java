/*
 * Holds typed references to the three views of the device choose-item layout and offers static
 * factories to inflate or bind it. Component-less overloads fetch DataBindingUtil's default
 * component and forward to the overloads that take one. Those overloads pass this layout's
 * resource id to the ViewDataBinding base helpers and cast the result to this type. The final
 * fields are set once through the constructor, which a concrete subclass calls with views it has
 * already located.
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

public abstract class XtPluginListDeviceDialogChooseItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final AppCompatTextView txName;

    /**
     * layoutItem is passed in like the other views, even though a subclass may supply the layout's
     * root for it.
     */
    public XtPluginListDeviceDialogChooseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivSelect, LinearLayout layoutItem, AppCompatTextView txName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.layoutItem = layoutItem;
        this.txName = txName;
    }

    @Deprecated
    public static XtPluginListDeviceDialogChooseItemBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // The cast assumes the base helper returns the binding registered for this layout id.
        return (XtPluginListDeviceDialogChooseItemBinding)bind(bindingComponent, root, R.layout.xt_plugin_list_device_dialog_choose_item);
    }

    public static XtPluginListDeviceDialogChooseItemBinding bind(@NonNull View root) {
        // Supplies the default component for callers that do not manage one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginListDeviceDialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives layout parameters, and adds the inflated view as a child only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginListDeviceDialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate overloads end here or in the no-parent variant below.
        return (XtPluginListDeviceDialogChooseItemBinding)inflateInternal(inflater, R.layout.xt_plugin_list_device_dialog_choose_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XtPluginListDeviceDialogChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginListDeviceDialogChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached and without parent layout parameters, so the caller must attach the
        // root view.
        return (XtPluginListDeviceDialogChooseItemBinding)inflateInternal(inflater, R.layout.xt_plugin_list_device_dialog_choose_item, null, false, bindingComponent);
    }
}
