/*
 * Declares the typed view fields for the sound change test layout and the static factories that
 * create or attach the binding. Every inflate overload ends in inflateInternal with the
 * xt_plugin_activity_sound_change_test layout id. Every bind overload casts the result of the base
 * bind for that same id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class XtPluginActivitySoundChangeTestBinding extends ViewDataBinding {

    @NonNull
    public final Button btnPitchAdd;
    @NonNull
    public final Button btnPitchConfirm;
    @NonNull
    public final Button btnPitchSubtract;
    @NonNull
    public final Button btnPlay;
    @NonNull
    public final Button btnRecordStart;
    @NonNull
    public final Button btnRecordStop;
    @NonNull
    public final Button btnStop;
    @NonNull
    public final Button btnTempoAdd;
    @NonNull
    public final Button btnTempoConfirm;
    @NonNull
    public final Button btnTempoSubtract;
    @NonNull
    public final EditText etPitch;
    @NonNull
    public final EditText etTempo;
    /**
     * Typed as Button, as is tvTempo, so code using them must treat them as buttons rather than
     * plain labels.
     */
    @NonNull
    public final Button tvPitch;
    @NonNull
    public final Button tvTempo;

    /**
     * Takes the views in this fixed parameter order. A subclass must pass each cast slot to its
     * matching position, since every field is final and set only here.
     */
    public XtPluginActivitySoundChangeTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnPitchAdd, Button btnPitchConfirm, Button btnPitchSubtract, Button btnPlay
        , Button btnRecordStart, Button btnRecordStop, Button btnStop, Button btnTempoAdd
        , Button btnTempoConfirm, Button btnTempoSubtract, EditText etPitch, EditText etTempo
        , Button tvPitch, Button tvTempo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPitchAdd = btnPitchAdd;
        this.btnPitchConfirm = btnPitchConfirm;
        this.btnPitchSubtract = btnPitchSubtract;
        this.btnPlay = btnPlay;
        this.btnRecordStart = btnRecordStart;
        this.btnRecordStop = btnRecordStop;
        this.btnStop = btnStop;
        this.btnTempoAdd = btnTempoAdd;
        this.btnTempoConfirm = btnTempoConfirm;
        this.btnTempoSubtract = btnTempoSubtract;
        this.etPitch = etPitch;
        this.etTempo = etTempo;
        this.tvPitch = tvPitch;
        this.tvTempo = tvTempo;
    }

    @NonNull
    public static XtPluginActivitySoundChangeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into the given parent. When attachToRoot is false, the parent only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XtPluginActivitySoundChangeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XtPluginActivitySoundChangeTestBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_sound_change_test, root, attachToRoot, component);
    }
    @NonNull
    public static XtPluginActivitySoundChangeTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XtPluginActivitySoundChangeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root view is created detached and without parent
        // layout parameters.
        return ViewDataBinding.<XtPluginActivitySoundChangeTestBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_sound_change_test, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static XtPluginActivitySoundChangeTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XtPluginActivitySoundChangeTestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base bind produced a binding for this layout id.
        return (XtPluginActivitySoundChangeTestBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_activity_sound_change_test);
    }
}
