/*
 * Gives typed access to the GridPicContainerLayout of the
 * xt_plugin_item_face_event_group_item_layout layout and the factory methods that create or attach
 * a binding for it. The short overloads supply the default component and call the longer ones.
 * Those either inflate the layout through inflateInternal or bind an already inflated tree. The
 * subclass passes the container to the constructor, which stores it once.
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
import com.peldelia.iotplugin.ui.widget.newwidget.GridPicContainerLayout;

public abstract class XtPluginItemFaceEventGroupItemLayoutBinding extends ViewDataBinding {
    /**
     * The root of the layout; the subclass passes slot 0, which is the only slot.
     */
    @NonNull
    public final GridPicContainerLayout picLayout;

    /**
     * _localFieldCount is the number of observed fields the subclass reports, which is zero for
     * this layout.
     */
    public XtPluginItemFaceEventGroupItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, GridPicContainerLayout picLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picLayout = picLayout;
    }

    @NonNull
    public static XtPluginItemFaceEventGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the library default component before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    
    public static XtPluginItemFaceEventGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent by way of the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginItemFaceEventGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; the view joins root only when attachToRoot is true.
        return ViewDataBinding.<XtPluginItemFaceEventGroupItemLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_item_face_event_group_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginItemFaceEventGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The view comes back with no parent, so the caller must attach it and no parent layout
        // params are applied.
        return ViewDataBinding.<XtPluginItemFaceEventGroupItemLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_item_face_event_group_item_layout, null, false, component);
    }

    public static XtPluginItemFaceEventGroupItemLayoutBinding bind(@NonNull View view) {
        // Used when the layout's view tree is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginItemFaceEventGroupItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the library mapping this layout id to this binding type.
        return (XtPluginItemFaceEventGroupItemLayoutBinding)bind(component, view, R.layout.xt_plugin_item_face_event_group_item_layout);
    }
}
