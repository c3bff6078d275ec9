/*
 * Holds typed references to the seven child views of the voice-record status layout and offers
 * static factories that either inflate that layout or attach to a view tree that is already
 * inflated. Each factory without a component argument fetches DataBindingUtil's default component
 * and forwards to the overload that takes one. That overload calls the ViewDataBinding base helper
 * with this layout's resource id and casts the result to this type. The view fields are final and
 * set only by the constructor, so a concrete subclass must locate every view before calling it.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.RecordingButton;

public abstract class XtPluginLayoutVoiceRecordStatusBinding extends ViewDataBinding {
    @NonNull
    public final RecordingButton btnRecord;

    @NonNull
    public final Group groupCountDown;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvSecondUnit;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTimeCountDown;

    /**
     * Subclasses pass in the views they found in the inflated tree. _localFieldCount goes to the
     * base class as the number of observable fields this binding tracks.
     */
    public XtPluginLayoutVoiceRecordStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecordingButton btnRecord, Group groupCountDown, AppCompatImageView ivCancel, AppCompatTextView tvDesc,
            AppCompatTextView tvSecondUnit, AppCompatTextView tvTime, AppCompatTextView tvTimeCountDown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRecord = btnRecord;
        this.groupCountDown = groupCountDown;
        this.ivCancel = ivCancel;
        this.tvDesc = tvDesc;
        this.tvSecondUnit = tvSecondUnit;
        this.tvTime = tvTime;
        this.tvTimeCountDown = tvTimeCountDown;
    }

    @Deprecated
    public static XtPluginLayoutVoiceRecordStatusBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        // Passes this layout's resource id so the base helper can produce the binding registered
        // for it. The cast assumes that binding is of this type.
        return (XtPluginLayoutVoiceRecordStatusBinding)bind(bindingComponent, root, R.layout.xt_plugin_layout_voice_record_status);
    }

    public static XtPluginLayoutVoiceRecordStatusBinding bind(@NonNull View root) {
        // The non-deprecated entry point. It supplies the default component, so callers never deal
        // with the component argument.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginLayoutVoiceRecordStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With a non-null root and attachToRoot false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginLayoutVoiceRecordStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root as a child. The returned
        // binding still refers to the inflated layout's own views.
        return (XtPluginLayoutVoiceRecordStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_layout_voice_record_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XtPluginLayoutVoiceRecordStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the binding's root view to a container
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginLayoutVoiceRecordStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The null root and false attach flag mean the inflated root gets no layout parameters
        // from a container until the caller adds it to one.
        return (XtPluginLayoutVoiceRecordStatusBinding)inflateInternal(inflater, R.layout.xt_plugin_layout_voice_record_status, null, false, bindingComponent);
    }
}
