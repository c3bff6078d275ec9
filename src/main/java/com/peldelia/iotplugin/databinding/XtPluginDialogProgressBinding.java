/*
 * Gives typed, public access to the views of the progress dialog layout: a title, a current
 * progress label, a SeekBar with labels on the left and right, and cancel and OK text buttons
 * separated by a divider. Its static inflate and bind methods get an instance for
 * R.layout.xt_plugin_dialog_progress from the data binding library. A subclass supplies every view
 * once through the constructor. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

/**
 * Abstract type held by callers. The concrete binding for this layout is produced by the library's
 * inflateInternal and bind methods.
 */
public abstract class XtPluginDialogProgressBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView idCurrentProgressTv;
    @NonNull
    public final AppCompatTextView idLeftTv;
    @NonNull
    public final AppCompatTextView idRightTv;
    @NonNull
    public final AppCompatTextView idTitleTv;
    /**
     * SeekBar whose position the dialog shows. The view ids suggest that idCurrentProgressTv and
     * the left and right labels sit beside it.
     */
    @NonNull
    public final SeekBar seekBarWhiteLight;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvOk;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields. The view
     * arguments follow alphabetical field order, and subclasses must pass them in that order.
     */
    public XtPluginDialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, AppCompatTextView idCurrentProgressTv, AppCompatTextView idLeftTv,
        AppCompatTextView idRightTv, AppCompatTextView idTitleTv, SeekBar seekBarWhiteLight,
        AppCompatTextView tvCancel, AppCompatTextView tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.idCurrentProgressTv = idCurrentProgressTv;
        this.idLeftTv = idLeftTv;
        this.idRightTv = idRightTv;
        this.idTitleTv = idTitleTv;
        this.seekBarWhiteLight = seekBarWhiteLight;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @NonNull
    public static XtPluginDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers do not need one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root and attaches it only if attachToRoot is true, then
        // returns the binding created for the inflated view.
        return ViewDataBinding.<XtPluginDialogProgressBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_progress, root, attachToRoot, component);
    }

    @NonNull
    public static XtPluginDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form: inflates detached and leaves placing the view to the caller.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With null as root and false as attachToRoot, the inflated root gets no parent
        // LayoutParams until it is added to a container.
        return ViewDataBinding.<XtPluginDialogProgressBinding>inflateInternal(inflater, R.layout.xt_plugin_dialog_progress, null, false, component);
    }

    public static XtPluginDialogProgressBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout in its binding without inflating again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginDialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library picks the binding for xt_plugin_dialog_progress. The
        // cast assumes that the returned binding is of this type.
        return (XtPluginDialogProgressBinding)bind(component, view, R.layout.xt_plugin_dialog_progress);
    }
}
