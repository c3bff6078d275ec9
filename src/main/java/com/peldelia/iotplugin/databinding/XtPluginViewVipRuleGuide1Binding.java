/*
 * Declares the two view fields of the first VIP rule guide layout, a root LinearLayout and a text
 * view, and the static entry points that produce a binding for
 * R.layout.xt_plugin_view_vip_rule_guide_1. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one, which call
 * ViewDataBinding.inflateInternal. bind does the same through ViewDataBinding.bind and casts the
 * result.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginViewVipRuleGuide1Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout idRootLayout;
    @NonNull
    public final AppCompatTextView idTv;
    /**
     * idRootLayout is the layout's root itself rather than a child, since the subclass passes
     * bindings[0] for it.
     */
    public XtPluginViewVipRuleGuide1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout idRootLayout
        , AppCompatTextView idTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idRootLayout = idRootLayout;
        this.idTv = idTv;
    }
    @NonNull
    public static XtPluginViewVipRuleGuide1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginViewVipRuleGuide1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewVipRuleGuide1Binding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Passes no parent and false, so the inflated root stays detached until the caller adds it
        // to a container.
        return ViewDataBinding.<XtPluginViewVipRuleGuide1Binding>inflateInternal(inflater, R.layout.xt_plugin_view_vip_rule_guide_1, null, false, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginViewVipRuleGuide1Binding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XtPluginViewVipRuleGuide1Binding>inflateInternal(inflater, R.layout.xt_plugin_view_vip_rule_guide_1, root, attachToRoot, component);
    }

    /**
     * The cast in the delegate assumes view is the root of an inflated
     * xt_plugin_view_vip_rule_guide_1 layout.
     */
    public static XtPluginViewVipRuleGuide1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginViewVipRuleGuide1Binding bind(@NonNull View view,
                                                        @Nullable Object component) {
        return (XtPluginViewVipRuleGuide1Binding)bind(component, view, R.layout.xt_plugin_view_vip_rule_guide_1);
    }
}
