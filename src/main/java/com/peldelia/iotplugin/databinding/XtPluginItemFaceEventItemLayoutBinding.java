/*
 * Declares typed fields for the nine views of the face event item layout, plus static factories
 * that produce the matching binding. The short bind and inflate overloads pass DataBindingUtil's
 * default component to the deprecated overloads. Those call the ViewDataBinding helpers with this
 * layout's resource id and cast the result to this type. A subclass supplies the view instances
 * through the constructor.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public abstract class XtPluginItemFaceEventItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView collectIv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView idDownloadIv;
    @NonNull
    public final android.view.View idFrameView;
    @NonNull
    public final com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView idImgIv;
    @NonNull
    public final android.widget.CheckBox idItemCb;
    @NonNull
    public final com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView idProgressStatusView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView idTimeTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView idToBigIv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivVideoCoverMaskLayer;

    /**
     * Parameters are positional: swapping two arguments of the same image view type, such as
     * collectIv and idDownloadIv, still compiles but leaves each field pointing at the other view.
     */
    public XtPluginItemFaceEventItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,androidx.appcompat.widget.AppCompatImageView collectIv
        ,androidx.appcompat.widget.AppCompatImageView idDownloadIv
        ,android.view.View idFrameView
        ,com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView idImgIv
        ,android.widget.CheckBox idItemCb
        ,com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView idProgressStatusView
        ,androidx.appcompat.widget.AppCompatTextView idTimeTv
        ,androidx.appcompat.widget.AppCompatImageView idToBigIv
        ,androidx.appcompat.widget.AppCompatImageView ivVideoCoverMaskLayer
    ) {
        // _localFieldCount sizes the parent's table of observed fields;
        // XtPluginItemFaceEventItemLayoutBindingImpl passes 0 because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.collectIv = collectIv;
        this.idDownloadIv = idDownloadIv;
        this.idFrameView = idFrameView;
        this.idImgIv = idImgIv;
        this.idItemCb = idItemCb;
        this.idProgressStatusView = idProgressStatusView;
        this.idTimeTv = idTimeTv;
        this.idToBigIv = idToBigIv;
        this.ivVideoCoverMaskLayer = ivVideoCoverMaskLayer;
    }

    /**
     * The view must be the root of this layout, since the called overload names this layout's
     * resource id.
     */
    public static XtPluginItemFaceEventItemLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XtPluginItemFaceEventItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static XtPluginItemFaceEventItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent)
    {
        // The layout id lets the library pick the binding class, and the cast assumes it yields
        // this type.
        return (XtPluginItemFaceEventItemLayoutBinding)bind(bindingComponent, view, R.layout.xt_plugin_item_face_event_item_layout);
    }

    @Deprecated()
    @NonNull
    public static XtPluginItemFaceEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent)
    {
        return (XtPluginItemFaceEventItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_item_face_event_item_layout, parent, attachToParent, bindingComponent);
    }


    @NonNull
    public static XtPluginItemFaceEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static XtPluginItemFaceEventItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        return (XtPluginItemFaceEventItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_item_face_event_item_layout, null, false, bindingComponent);
    }

}
