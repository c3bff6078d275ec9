/*
 * Gives typed access to the views of the PTZ check dialog layout: a title, left and right text
 * choices, and a line view between them. Its static inflate and bind methods obtain an instance
 * for R.layout.xt_plugin_dialog_ptz_check from the data binding library. The views are set once
 * through the constructor. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginDialogPtzCheckBinding extends ViewDataBinding {

    /**
     * Declared as a plain TextView, unlike the AppCompatTextView fields, so the view with id
     * id_line_view must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView idLineView;
    @NonNull
    public final AppCompatTextView idTitleTv;
    @NonNull
    public final AppCompatTextView leftTv;
    @NonNull
    public final AppCompatTextView rightTv;

    /**
     * The view parameters are in alphabetical field order, and _localFieldCount is passed to
     * ViewDataBinding as the number of tracked observable fields.
     */
    public XtPluginDialogPtzCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView idLineView, AppCompatTextView idTitleTv, AppCompatTextView leftTv,
        AppCompatTextView rightTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idLineView = idLineView;
        this.idTitleTv = idTitleTv;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
    }

    @NonNull
    public static XtPluginDialogPtzCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginDialogPtzCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching it only when attachToRoot is true, and returns
        // the binding the library creates for it.
        return ViewDataBinding.<XtPluginDialogPtzCheckBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_ptz_check, root, attachToRoot, component);
    }

    @NonNull
    public static XtPluginDialogPtzCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless overload using the default component. The caller adds the view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginDialogPtzCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With null as root and false as attachToRoot, the root has no parent LayoutParams until
        // it is placed in a container.
        return ViewDataBinding.<XtPluginDialogPtzCheckBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_ptz_check, null, false, component);
    }

    public static XtPluginDialogPtzCheckBinding bind(@NonNull View view) {
        // Creates or finds the binding for a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginDialogPtzCheckBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding, and the cast assumes it is of this type.
        return (XtPluginDialogPtzCheckBinding)bind(component, view, R.layout.xt_plugin_dialog_ptz_check);
    }
}
