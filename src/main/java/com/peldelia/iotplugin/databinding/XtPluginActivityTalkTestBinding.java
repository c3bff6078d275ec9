/*
 * Holds the talk test layout's views, a FilterEditText, two SwitchView widgets and two
 * AppCompatButtons, and the static factories for that layout. The inflate overloads route to
 * inflateInternal with xt_plugin_activity_talk_test, and the component-free ones pass
 * DataBindingUtil.getDefaultComponent(). bind casts the base bind result for the same id.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.ui.widget.FilterEditText;
import com.peldelia.iotplugin.ui.widget.SwitchView;

public abstract class XtPluginActivityTalkTestBinding extends ViewDataBinding {

    @NonNull
    public final FilterEditText idLevelEt;
    @NonNull
    public final SwitchView idOpenAecSv;
    @NonNull
    public final SwitchView idOpenAgcSv;
    /**
     * Typed as AppCompatButton, like idSaveBtn.
     */
    @NonNull
    public final AppCompatButton idRecordAudioTv;
    @NonNull
    public final AppCompatButton idSaveBtn;

    /**
     * Fields are final and assigned once here, in parameter order, which a subclass must follow
     * when casting its slots.
     */
    public XtPluginActivityTalkTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FilterEditText idLevelEt, SwitchView idOpenAecSv, SwitchView idOpenAgcSv
        , AppCompatButton idRecordAudioTv, AppCompatButton idSaveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idLevelEt = idLevelEt;
        this.idOpenAecSv = idOpenAecSv;
        this.idOpenAgcSv = idOpenAgcSv;
        this.idRecordAudioTv = idRecordAudioTv;
        this.idSaveBtn = idSaveBtn;
    }

    @NonNull
    public static XtPluginActivityTalkTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent may be null. With attachToRoot false, it only gives layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XtPluginActivityTalkTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XtPluginActivityTalkTestBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_talk_test, root, attachToRoot, component);
    }
    @NonNull
    public static XtPluginActivityTalkTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XtPluginActivityTalkTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the root view itself.
        return ViewDataBinding.<XtPluginActivityTalkTestBinding>inflateInternal(inflater, com.peldelia.iotplugin.R.layout.xt_plugin_activity_talk_test, null, false, component);
    }
    /**
     * Attaches a binding to a view already inflated from this layout.
     */
    public static XtPluginActivityTalkTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XtPluginActivityTalkTestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the base bind to yield this layout's binding type.
        return (XtPluginActivityTalkTestBinding)bind(component, view, com.peldelia.iotplugin.R.layout.xt_plugin_activity_talk_test);
    }
}
