/*
 * Declares the typed view fields of the portrait video-operation layout and the factory methods
 * that create a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.xt_plugin_view_video_port_operation, and each bind overload ends in
 * ViewDataBinding.bind with the same layout id. Callers therefore get a subclass instance whose
 * final fields are already filled. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package com.peldelia.iotplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView;

public abstract class XtPluginViewVideoPortOperationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView idFullScreenIv;
    @NonNull
    public final LinearLayout idOperationLayout;
    @NonNull
    public final AppCompatImageView idPauseOrResumeIv;
    @NonNull
    public final EventProgressView idProgressStatusView;
    @NonNull
    public final AppCompatImageView idRecordIv;
    @NonNull
    public final FrameLayout idRootLayout;
    @NonNull
    public final AppCompatImageView idShotScreenIv;
    @NonNull
    public final AppCompatImageView idSoundIv;
    @NonNull
    public final AppCompatTextView idSpeedTv;
    @NonNull
    public final AppCompatImageView ivDownload;
    /**
     * Takes the ten views in alphabetical field order, and callers must follow that order exactly.
     * Seven of the parameters share the type AppCompatImageView, so a swap would still compile but
     * would bind the wrong views.
     */
    public XtPluginViewVideoPortOperationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView idFullScreenIv
        , LinearLayout idOperationLayout
        , AppCompatImageView idPauseOrResumeIv
        , EventProgressView idProgressStatusView
        , AppCompatImageView idRecordIv
        , FrameLayout idRootLayout
        , AppCompatImageView idShotScreenIv
        , AppCompatImageView idSoundIv
        , AppCompatTextView idSpeedTv
        , AppCompatImageView ivDownload
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idFullScreenIv = idFullScreenIv;
        this.idOperationLayout = idOperationLayout;
        this.idPauseOrResumeIv = idPauseOrResumeIv;
        this.idProgressStatusView = idProgressStatusView;
        this.idRecordIv = idRecordIv;
        this.idRootLayout = idRootLayout;
        this.idShotScreenIv = idShotScreenIv;
        this.idSoundIv = idSoundIv;
        this.idSpeedTv = idSpeedTv;
        this.ivDownload = ivDownload;
    }
    @NonNull
    public static XtPluginViewVideoPortOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginViewVideoPortOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewVideoPortOperationBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Inflates with no parent and attachToRoot set to false, so the caller must add the
        // binding's root view to a container itself.
        return ViewDataBinding.<XtPluginViewVideoPortOperationBinding>inflateInternal(inflater, R.layout.xt_plugin_view_video_port_operation, null, false, component);
    }

    @Deprecated
    @NonNull
    public static XtPluginViewVideoPortOperationBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root,
                                                                boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // only supplies layout params for the inflated view.
        return ViewDataBinding.<XtPluginViewVideoPortOperationBinding>inflateInternal(inflater, R.layout.xt_plugin_view_video_port_operation, root, attachToRoot, component);
    }

    /**
     * view must be the root of an already inflated xt_plugin_view_video_port_operation layout,
     * because the delegate casts the binding it gets back to this type.
     */
    public static XtPluginViewVideoPortOperationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginViewVideoPortOperationBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        return (XtPluginViewVideoPortOperationBinding)bind(component, view, R.layout.xt_plugin_view_video_port_operation);
    }
}
