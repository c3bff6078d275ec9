/*
 * Declares the three view fields of the face event layout (a GridPicContainerLayout, a CheckBox
 * and a time text view) and the static bind and inflate entry points for it. The short overloads
 * forward DataBindingUtil's default component to deprecated overloads, which call ViewDataBinding
 * with this layout's resource id and cast the result to this type.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GridPicContainerLayout;

public abstract class XtPluginItemFaceEventLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GridPicContainerLayout idGridPicLayout;
    @NonNull
    public final CheckBox idItemCb;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView idTimeTv;

    /**
     * The views arrive already found and cast by a subclass, and their order here must match the
     * subclass call: the grid comes from slot 3, the check box from slot 2 and the text view from
     * slot 1.
     */
    public XtPluginItemFaceEventLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,GridPicContainerLayout idGridPicLayout
        ,CheckBox idItemCb
        ,androidx.appcompat.widget.AppCompatTextView idTimeTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idGridPicLayout = idGridPicLayout;
        this.idItemCb = idItemCb;
        this.idTimeTv = idTimeTv;
    }

    /**
     * Expects the root of this layout and uses the default component.
     */
    public static XtPluginItemFaceEventLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XtPluginItemFaceEventLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether parent receives the root or only lends it layout params.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static XtPluginItemFaceEventLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent)
    {
        return (XtPluginItemFaceEventLayoutBinding)bind(bindingComponent, view, R.layout.xt_plugin_item_face_event_layout);
    }

    @Deprecated()
    @NonNull
    public static XtPluginItemFaceEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent)
    {
        return (XtPluginItemFaceEventLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_item_face_event_layout, parent, attachToParent, bindingComponent);
    }


    @NonNull
    public static XtPluginItemFaceEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static XtPluginItemFaceEventLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // Passes a null parent and false, so the root is returned detached.
        return (XtPluginItemFaceEventLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_item_face_event_layout, null, false, bindingComponent);
    }

}
