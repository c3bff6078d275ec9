/*
 * Gives typed access to the GlideImageView of the xt_plugin_item_evnet_circle_avatar layout and
 * offers the ways to get a binding for it. The short inflate overloads fill in the library's
 * default component and pass on to longer overloads that call inflateInternal with this layout's
 * id. bind attaches to a view tree that is already inflated.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;

public abstract class XtPluginItemEvnetCircleAvatarBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass finds by id, and never reassigned.
     */
    @NonNull
    public final GlideImageView idGlideIv;

    public XtPluginItemEvnetCircleAvatarBinding(Object _bindingComponent, View _root,
            int _localFieldCount, GlideImageView idGlideIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idGlideIv = idGlideIv;
    }

    @NonNull
    public static XtPluginItemEvnetCircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which the library may leave null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    
    public static XtPluginItemEvnetCircleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginItemEvnetCircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and the new view is added to it only when attachToRoot is true.
        return ViewDataBinding.<XtPluginItemEvnetCircleAvatarBinding>inflateInternal(inflater, R.layout.xt_plugin_item_evnet_circle_avatar, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginItemEvnetCircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated view comes back detached and the caller must add it
        // to a view group.
        return ViewDataBinding.<XtPluginItemEvnetCircleAvatarBinding>inflateInternal(inflater, R.layout.xt_plugin_item_evnet_circle_avatar, null, false, component);
    }

    public static XtPluginItemEvnetCircleAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginItemEvnetCircleAvatarBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the library mapping this layout id to this binding type.
        return (XtPluginItemEvnetCircleAvatarBinding)bind(component, view, R.layout.xt_plugin_item_evnet_circle_avatar);
    }
}
