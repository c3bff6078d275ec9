/*
 * Declares the two view fields of the face item layout (a FrameImageLayout and a nick name text
 * view) and the static factories that yield this binding. Each short overload passes
 * DataBindingUtil's default component to a deprecated overload. That overload calls
 * ViewDataBinding with this layout's resource id and casts the result to this type.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.FrameImageLayout;

public abstract class XtPluginItemFaceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameImageLayout idFrameImgView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView idNickNameTv;

    public XtPluginItemFaceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,FrameImageLayout idFrameImgView
        ,androidx.appcompat.widget.AppCompatTextView idNickNameTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idFrameImgView = idFrameImgView;
        this.idNickNameTv = idNickNameTv;
    }

    /**
     * Binds a view that is already inflated, which should be the root of this layout.
     */
    public static XtPluginItemFaceLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XtPluginItemFaceLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and false, the parent only supplies layout params; with true, the
        // root is added to it.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static XtPluginItemFaceLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent)
    {
        return (XtPluginItemFaceLayoutBinding)bind(bindingComponent, view, R.layout.xt_plugin_item_face_layout);
    }

    @Deprecated()
    @NonNull
    public static XtPluginItemFaceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent)
    {
        return (XtPluginItemFaceLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_item_face_layout, parent, attachToParent, bindingComponent);
    }


    @NonNull
    public static XtPluginItemFaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static XtPluginItemFaceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        return (XtPluginItemFaceLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.xt_plugin_item_face_layout, null, false, bindingComponent);
    }

}
