/*
 * Exposes the content LinearLayout and the FrameImageLayout of the xt_plugin_item_face_convert
 * layout as typed, final fields. It also provides every way to obtain a binding for that layout.
 * The convenience inflate and bind overloads insert the default component and call the fuller
 * overloads. Those inflate the layout with inflateInternal or bind a view tree that already
 * exists. The subclass constructor supplies both views once.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.FrameImageLayout;

public abstract class XtPluginItemFaceConvertBinding extends ViewDataBinding {
    /**
     * Receives the layout's root view from slot 0 of the subclass's bindings array.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Located by id in the subclass; never reassigned after construction.
     */
    @NonNull
    public final FrameImageLayout idFaceIv;

    public XtPluginItemFaceConvertBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout contentLayout, FrameImageLayout idFaceIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.idFaceIv = idFaceIv;
    }

    @NonNull
    public static XtPluginItemFaceConvertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the library default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    
    public static XtPluginItemFaceConvertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginItemFaceConvertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root is allowed; attachToRoot only takes effect when a root is given.
        return ViewDataBinding.<XtPluginItemFaceConvertBinding>inflateInternal(inflater, R.layout.xt_plugin_item_face_convert, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginItemFaceConvertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the caller gets an unattached view and must place it.
        return ViewDataBinding.<XtPluginItemFaceConvertBinding>inflateInternal(inflater, R.layout.xt_plugin_item_face_convert, null, false, component);
    }

    public static XtPluginItemFaceConvertBinding bind(@NonNull View view) {
        // For views already inflated from this layout; the default component is supplied here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginItemFaceConvertBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The downcast depends on the library resolving this layout id to this binding class.
        return (XtPluginItemFaceConvertBinding)bind(component, view, R.layout.xt_plugin_item_face_convert);
    }
}
