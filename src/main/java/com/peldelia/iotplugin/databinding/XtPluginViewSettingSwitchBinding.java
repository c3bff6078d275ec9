/*
 * Exposes the views of the xt_plugin_view_setting_switch layout, among them a SwitchView and
 * several DoorbellTextView widgets, along with the binding of the included divider. The static
 * inflate overloads build a new tree, with or without a parent, and the bind overloads wrap one
 * that exists. All of them hand off to ViewDataBinding, which creates the concrete subclass whose
 * constructor assigns each final field once. The fields then stay fixed for the binding's
 * lifetime.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;
import com.peldelia.iotplugin.ui.widget.SwitchView;

public abstract class XtPluginViewSettingSwitchBinding extends ViewDataBinding {
    /**
     * Kept as the divider's binding object instead of a View; its views are reached through it.
     */
    @NonNull
    public final XtPluginViewDivider02533000000Binding divider025;

    /**
     * A ConstraintLayout Group: visibility set here is applied to each view it references.
     */
    @NonNull
    public final Group groupTip;

    @NonNull
    public final View idBottomView;

    /**
     * Root of the layout; the subclass fills it from slot 0 of the mapped array.
     */
    @NonNull
    public final LinearLayout idRootLayout;

    @NonNull
    public final View idTopView;

    @NonNull
    public final SwitchView svSwitch;

    @NonNull
    public final DoorbellTextView tvContentIntroduce;

    /**
     * Plain TextView, unlike the DoorbellTextView fields.
     */
    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final DoorbellTextView tvSwitchTitle;

    @NonNull
    public final DoorbellTextView tvTip;

    /**
     * Argument order is alphabetical by field name, starting with divider025 and placing the root
     * fourth; the subclass must pass its slots in exactly this order.
     */
    public XtPluginViewSettingSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            XtPluginViewDivider02533000000Binding divider025,
                                            Group groupTip, View idBottomView, LinearLayout idRootLayout,
                                            View idTopView, SwitchView svSwitch,
                                            DoorbellTextView tvContentIntroduce, TextView tvEmpty,
                                            DoorbellTextView tvSwitchTitle, DoorbellTextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider025 = divider025;
        this.groupTip = groupTip;
        this.idBottomView = idBottomView;
        this.idRootLayout = idRootLayout;
        this.idTopView = idTopView;
        this.svSwitch = svSwitch;
        this.tvContentIntroduce = tvContentIntroduce;
        this.tvEmpty = tvEmpty;
        this.tvSwitchTitle = tvSwitchTitle;
        this.tvTip = tvTip;
    }

    /**
     * Uses the default component from DataBindingUtil and otherwise matches the four-argument
     * form.
     */
    @NonNull
    public static XtPluginViewSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        // The framework inflates this layout and builds the binding, a subclass of this type, so
        // the cast holds; root gives layout params, and the tree is attached to it only when
        // attachToRoot is true.
        return (XtPluginViewSettingSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_view_setting_switch, root, attachToRoot, component);
    }

    @NonNull
    public static XtPluginViewSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent-less form: forwards with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // null and false mean the root is neither attached nor given container layout params.
        return (XtPluginViewSettingSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_view_setting_switch, null, false, component);
    }

    /**
     * Default-component shortcut for the two-argument bind.
     */
    public static XtPluginViewSettingSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginViewSettingSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // Does not inflate; view must already be the root of a tree built from this layout.
        return (XtPluginViewSettingSwitchBinding)ViewDataBinding.bind(component, view, R.layout.xt_plugin_view_setting_switch);
    }
}
