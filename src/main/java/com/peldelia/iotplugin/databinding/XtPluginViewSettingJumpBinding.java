/*
 * Holds typed references to the views of the xt_plugin_view_setting_jump layout, including several
 * DoorbellTextView widgets, plus the binding of the included divider, and offers static factories
 * to obtain them. Callers either inflate a fresh tree, optionally into a parent, or bind a tree
 * they already have. Every factory ends in ViewDataBinding, which constructs the concrete
 * subclass; that subclass fills the final fields once, after which they refer to the same views
 * for as long as the binding lives.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.DoorbellTextView;

public abstract class XtPluginViewSettingJumpBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier, whose position follows the views it references instead of being
     * set directly.
     */
    @NonNull
    public final Barrier barrierContent;

    /**
     * The divider is exposed as its own binding object, not a View; reach its views through it.
     */
    @NonNull
    public final XtPluginViewDivider02533000000Binding divider025;

    /**
     * Visibility set on this Group applies to all views it references.
     */
    @NonNull
    public final Group groupTip;

    @NonNull
    public final View idBottomView;

    /**
     * The layout's root, which the subclass takes from slot 0 of the mapped array.
     */
    @NonNull
    public final LinearLayout idRootLayout;

    @NonNull
    public final View idTopView;

    @NonNull
    public final AppCompatImageView ivHaveNewMsg;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final DoorbellTextView tvContent;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final DoorbellTextView tvTip;

    @NonNull
    public final DoorbellTextView tvTitle;

    /**
     * Arguments follow field-name order, which puts the root idRootLayout in the middle; a
     * subclass must match this order exactly, since a view passed in the wrong position fails the
     * cast or ends up in the wrong field.
     */
    public XtPluginViewSettingJumpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Barrier barrierContent,
                                          XtPluginViewDivider02533000000Binding divider025, Group groupTip,
                                          View idBottomView,
                                          LinearLayout idRootLayout, View idTopView,
                                          AppCompatImageView ivHaveNewMsg, AppCompatImageView ivRight,
                                          DoorbellTextView tvContent, TextView tvEmpty,
                                          DoorbellTextView tvTip, DoorbellTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierContent = barrierContent;
        this.divider025 = divider025;
        this.groupTip = groupTip;
        this.idBottomView = idBottomView;
        this.idRootLayout = idRootLayout;
        this.idTopView = idTopView;
        this.ivHaveNewMsg = ivHaveNewMsg;
        this.ivRight = ivRight;
        this.tvContent = tvContent;
        this.tvEmpty = tvEmpty;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static XtPluginViewSettingJumpBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewSettingJumpBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        // Inflates this layout through the framework and casts the binding it builds, which is a
        // subclass of this type; when attachToRoot is false, root only provides layout params.
        return (XtPluginViewSettingJumpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_view_setting_jump, root, attachToRoot, component);
    }

    @NonNull
    public static XtPluginViewSettingJumpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and goes through the two-argument form, so the tree is
        // inflated without any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewSettingJumpBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Passing null and false leaves the new root detached with no container layout params.
        return (XtPluginViewSettingJumpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_view_setting_jump, null, false, component);
    }

    /**
     * Shortcut for bind with the default component.
     */
    public static XtPluginViewSettingJumpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginViewSettingJumpBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // No inflation happens here; view must be the root of a tree that came from this layout.
        return (XtPluginViewSettingJumpBinding)ViewDataBinding.bind(component, view, R.layout.xt_plugin_view_setting_jump);
    }
}
