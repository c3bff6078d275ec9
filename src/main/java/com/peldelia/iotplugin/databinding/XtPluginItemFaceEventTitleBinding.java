/*
 * Declares the two view fields of the face event title layout (a GridPicContainerLayout and a time
 * text view) along with the static bind and inflate entry points. The two overloads without a
 * component argument hand DataBindingUtil's default component to the deprecated overloads. Those
 * call ViewDataBinding with this layout's resource id and cast the result.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GridPicContainerLayout;

public abstract class XtPluginItemFaceEventTitleBinding extends ViewDataBinding {
    @NonNull
    public final GridPicContainerLayout idGridPicLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView idTimeTv;

    /**
     * The subclass passes the grid from slot 2 and the text view from slot 1, so parameter order
     * and slot order differ.
     */
    public XtPluginItemFaceEventTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,GridPicContainerLayout idGridPicLayout
        ,androidx.appcompat.widget.AppCompatTextView idTimeTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idGridPicLayout = idGridPicLayout;
        this.idTimeTv = idTimeTv;
    }

    /**
     * The view should be this layout's root, because the resource id in the called overload
     * decides which binding is made.
     */
    public static XtPluginItemFaceEventTitleBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XtPluginItemFaceEventTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static XtPluginItemFaceEventTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent)
    {
        return (XtPluginItemFaceEventTitleBinding)bind(bindingComponent, view, R.layout.xt_plugin_item_face_event_title);
    }

    @Deprecated()
    @NonNull
    public static XtPluginItemFaceEventTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent)
    {
        // inflateInternal inflates and binds in one call, returning the binding rather than the
        // view.
        return (XtPluginItemFaceEventTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_item_face_event_title, parent, attachToParent, bindingComponent);
    }


    @NonNull
    public static XtPluginItemFaceEventTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static XtPluginItemFaceEventTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // With a null parent and false, the root comes back detached and its XML layout params are
        // not applied.
        return (XtPluginItemFaceEventTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_item_face_event_title, null, false, bindingComponent);
    }

}
