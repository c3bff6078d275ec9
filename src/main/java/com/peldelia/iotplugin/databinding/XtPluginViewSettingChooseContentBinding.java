/*
 * Holds typed references to the views of the xt_plugin_view_setting_choose_content layout and to
 * the binding of its included divider, and supplies the static factories that produce them. The
 * inflate overloads create a new view tree, while bind wraps a tree that already exists. Both
 * routes go through ViewDataBinding, which builds the concrete subclass and returns it cast to
 * this type. The final fields are filled once by that subclass's constructor and keep the same
 * views for the life of the binding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewSettingChooseContentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * A binding object rather than a View, so the divider's own root and children are reached
     * through it; the subclass keeps its rebinding in step with this one.
     */
    @NonNull
    public final XtPluginViewDivider02533000000Binding divider025;

    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references rather
     * than to a view of its own.
     */
    @NonNull
    public final Group groupTip;

    @NonNull
    public final ImageView placeholder;

    @NonNull
    public final RadioButton rbCheck;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameters are in field-name order, not layout order, so a subclass must pass each view in
     * exactly this position; _localFieldCount tells the base class how many observable slots to
     * reserve.
     */
    public XtPluginViewSettingChooseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   ConstraintLayout clContainer,
                                                   XtPluginViewDivider02533000000Binding divider025, Group groupTip,
                                                   ImageView placeholder, RadioButton rbCheck,
                                                   AppCompatTextView tvTip, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.divider025 = divider025;
        this.groupTip = groupTip;
        this.placeholder = placeholder;
        this.rbCheck = rbCheck;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Same as the four-argument form, using the default component registered on DataBindingUtil.
     */
    @NonNull
    public static XtPluginViewSettingChooseContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewSettingChooseContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                                  @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding the framework builds for
        // it, which is a subclass of this type, so the cast holds; with attachToRoot false, root
        // only supplies layout params.
        return (XtPluginViewSettingChooseContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_view_setting_choose_content, root, attachToRoot, component);
    }

    @NonNull
    public static XtPluginViewSettingChooseContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewSettingChooseContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        // No parent is given, so the returned root is detached and gets no layout params from a
        // container.
        return (XtPluginViewSettingChooseContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_view_setting_choose_content, null, false, component);
    }

    public static XtPluginViewSettingChooseContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginViewSettingChooseContentBinding bind(@NonNull View view,
                                                               @Nullable Object component) {
        // Wraps the given tree instead of inflating, so view must be the root of a tree inflated
        // from this same layout.
        return (XtPluginViewSettingChooseContentBinding)ViewDataBinding.bind(component, view, R.layout.xt_plugin_view_setting_choose_content);
    }
}
