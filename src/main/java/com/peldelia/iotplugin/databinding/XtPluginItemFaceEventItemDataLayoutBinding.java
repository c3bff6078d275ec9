/*
 * Exposes the CheckBox, the root LinearLayout and the two AppCompatTextViews of the
 * xt_plugin_item_face_event_item_data_layout layout as final typed fields. It also provides the
 * inflate and bind factories for that layout. The short overloads insert the default component and
 * delegate to the fuller ones. Those either inflate the layout via inflateInternal or bind an
 * existing view tree. A subclass finds the four views and hands them to the constructor in a fixed
 * order.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginItemFaceEventItemDataLayoutBinding extends ViewDataBinding {
    /**
     * Set once from the view the subclass finds for this field.
     */
    @NonNull
    public final CheckBox idTitleItemCb;

    /**
     * Named rootLayout, but which view it holds depends on the subclass that supplies it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * One of the two text views; the subclass decides which view each field receives.
     */
    @NonNull
    public final AppCompatTextView timeTv;

    /**
     * Filled from the last constructor argument, so swapping argument order would swap the text
     * views.
     */
    @NonNull
    public final AppCompatTextView yearTimeTv;

    /**
     * Arguments must come in this order: checkbox, layout, then the two text views. They are
     * assigned straight to the fields with no checks.
     */
    public XtPluginItemFaceEventItemDataLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CheckBox idTitleItemCb, LinearLayout rootLayout,
            AppCompatTextView timeTv, AppCompatTextView yearTimeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idTitleItemCb = idTitleItemCb;
        this.rootLayout = rootLayout;
        this.timeTv = timeTv;
        this.yearTimeTv = yearTimeTv;
    }

    @NonNull
    public static XtPluginItemFaceEventItemDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the library default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    
    public static XtPluginItemFaceEventItemDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginItemFaceEventItemDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; the view joins it only when attachToRoot is true.
        return ViewDataBinding.<XtPluginItemFaceEventItemDataLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_item_face_event_item_data_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginItemFaceEventItemDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the view is returned unattached for the caller to place.
        return ViewDataBinding.<XtPluginItemFaceEventItemDataLayoutBinding>inflateInternal(inflater, R.layout.xt_plugin_item_face_event_item_data_layout, null, false, component);
    }

    public static XtPluginItemFaceEventItemDataLayoutBinding bind(@NonNull View view) {
        // For trees already inflated from this layout, with the default component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginItemFaceEventItemDataLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the library maps this layout id to this binding type.
        return (XtPluginItemFaceEventItemDataLayoutBinding)bind(component, view, R.layout.xt_plugin_item_face_event_item_data_layout);
    }
}
