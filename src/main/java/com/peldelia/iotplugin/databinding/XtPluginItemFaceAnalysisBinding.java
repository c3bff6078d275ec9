/*
 * Exposes the content LinearLayout and the FrameImageLayout of the xt_plugin_item_face_analysis
 * layout as final typed fields and gives the entry points that yield a binding for it. Each short
 * inflate or bind overload adds the default component and hands off to a longer overload. That
 * overload either inflates the layout through inflateInternal or binds an existing view tree. The
 * subclass finds both views and passes them to the constructor.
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

public abstract class XtPluginItemFaceAnalysisBinding extends ViewDataBinding {
    /**
     * Holds the layout's root view, which the subclass passes from slot 0 of its bindings array.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Found by id in the subclass and stored once.
     */
    @NonNull
    public final FrameImageLayout idFaceIv;

    public XtPluginItemFaceAnalysisBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout contentLayout, FrameImageLayout idFaceIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.idFaceIv = idFaceIv;
    }

    @NonNull
    public static XtPluginItemFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the library default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    
    public static XtPluginItemFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginItemFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and the view is attached to it only when attachToRoot is true.
        return ViewDataBinding.<XtPluginItemFaceAnalysisBinding>inflateInternal(inflater, R.layout.xt_plugin_item_face_analysis, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginItemFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the view is returned detached and no parent layout params are
        // applied.
        return ViewDataBinding.<XtPluginItemFaceAnalysisBinding>inflateInternal(inflater, R.layout.xt_plugin_item_face_analysis, null, false, component);
    }

    public static XtPluginItemFaceAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginItemFaceAnalysisBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result is cast on the assumption that this layout id maps to this binding class.
        return (XtPluginItemFaceAnalysisBinding)bind(component, view, R.layout.xt_plugin_item_face_analysis);
    }
}
