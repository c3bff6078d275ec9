/*
 * Declares the fields of the voice choice row layout: a play button, a container, a radio button,
 * two text views, and the binding of an included divider layout. It also provides the inflate and
 * bind entry points for R.layout.xt_plugin_view_voice_choose. The inflate overloads forward to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() fills in the component when none is given.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;
import com.peldelia.iotplugin.ui.widget.PlayProgressButton;

public abstract class XtPluginViewVoiceChooseBinding extends ViewDataBinding {
    @NonNull
    public final PlayProgressButton btnPlay;
    @NonNull
    public final ConstraintLayout clContainer;
    /**
     * Holds a nested binding rather than a view, and the included divider layout's own views are
     * reached through it. The subclass keeps the divider's pending work and lifecycle owner in
     * step with this binding.
     */
    @NonNull
    public final XtPluginViewDivider02533000000Binding divider025;
    @NonNull
    public final RadioButton rbCheck;
    @NonNull
    public final DoorbellTextView tvTime;
    @NonNull
    public final DoorbellTextView tvTitle;
    /**
     * Arguments come in alphabetical field order. The two DoorbellTextView parameters, tvTime and
     * tvTitle, share a type, so swapping them would compile but bind the wrong views.
     */
    public XtPluginViewVoiceChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PlayProgressButton btnPlay
        , ConstraintLayout clContainer
        , XtPluginViewDivider02533000000Binding divider025
        , RadioButton rbCheck
        , DoorbellTextView tvTime
        , DoorbellTextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlay = btnPlay;
        this.clContainer = clContainer;
        this.divider025 = divider025;
        this.rbCheck = rbCheck;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static XtPluginViewVoiceChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginViewVoiceChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewVoiceChooseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Inflates with no parent and attachToRoot set to false, so the caller must attach the
        // returned root itself.
        return ViewDataBinding.<XtPluginViewVoiceChooseBinding>inflateInternal(inflater, R.layout.xt_plugin_view_voice_choose, null, false, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginViewVoiceChooseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XtPluginViewVoiceChooseBinding>inflateInternal(inflater, R.layout.xt_plugin_view_voice_choose, root, attachToRoot, component);
    }

    public static XtPluginViewVoiceChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginViewVoiceChooseBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The cast holds only when view is the root of an inflated xt_plugin_view_voice_choose
        // layout.
        return (XtPluginViewVoiceChooseBinding)bind(component, view, R.layout.xt_plugin_view_voice_choose);
    }
}
