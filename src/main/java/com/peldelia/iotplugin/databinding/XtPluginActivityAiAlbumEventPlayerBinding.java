/*
 * Declares typed, final references to the views of the AI album event player layout, plus the
 * static entry points that create a binding for it. The inflate overloads without a component look
 * up DataBindingUtil's default component and pass it to the deprecated overloads. Those inflate
 * R.layout.xt_plugin_activity_ai_album_event_player through ViewDataBinding.inflateInternal, and
 * bind does the same for a view that is already inflated. A subclass supplies every view to the
 * constructor, and each field is assigned exactly once there. Four fields hold the bindings of
 * included layouts, not views, so callers reach the views of those nested layouts through them.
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

public abstract class XtPluginActivityAiAlbumEventPlayerBinding extends ViewDataBinding {
    /**
     * Holds the binding of the included free-port operation layout; reach its views through this
     * object.
     */
    @NonNull

    public final com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBinding cloudFreePortLayout;

    @NonNull

    public final android.widget.LinearLayout contentLayout;

    @NonNull

    public final androidx.appcompat.widget.AppCompatTextView goPlayBack;

    @NonNull

    public final androidx.appcompat.widget.AppCompatImageView idBackIv;

    @NonNull

    public final android.widget.LinearLayout idBackLayout;

    @NonNull

    public final android.widget.LinearLayout idContentLayout;

    @NonNull

    public final androidx.recyclerview.widget.RecyclerView idFaceEventRv;

    @NonNull

    public final android.widget.LinearLayout idFaceListLayout;

    @NonNull

    public final androidx.recyclerview.widget.RecyclerView idFaceRv;

    @NonNull

    public final androidx.appcompat.widget.AppCompatTextView idFreeHintTimeTv;

    @NonNull

    public final androidx.appcompat.widget.AppCompatTextView idFreeHintTv;

    /**
     * Like idPageLoadLayout and noDataLayout, this holds the binding of an included status layout,
     * not a plain view.
     */
    @NonNull

    public final com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding idLoadFailLayout;

    @NonNull

    public final android.widget.LinearLayout idOpenCloudLayout;

    @NonNull

    public final androidx.appcompat.widget.AppCompatTextView idOpenTv;

    @NonNull

    public final com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding idPageLoadLayout;

    @NonNull

    public final com.peldelia.iotplugin.ui.widget.WeltViewDragLayout idPlayerLayout;

    @NonNull

    public final android.widget.FrameLayout idPlayerRootLayout;

    @NonNull

    public final androidx.appcompat.widget.AppCompatTextView idPlayerStatusTv;

    @NonNull

    public final androidx.appcompat.widget.AppCompatTextView idReplayTv;

    @NonNull

    public final androidx.appcompat.widget.AppCompatTextView knowFaceTv;

    @NonNull

    public final com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding noDataLayout;

    @NonNull

    public final android.widget.FrameLayout operationLayout;

    @NonNull

    public final com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout playLoadAnimView;

    @NonNull

    public final com.peldelia.iotplugin.ui.widget.TouchNestedScrollView scrollView;

    @NonNull

    public final androidx.appcompat.widget.AppCompatTextView titleTv;

    @NonNull

    public final com.peldelia.iotplugin.ui.widget.ZoomLayout zoomLayout;
    /**
     * _localFieldCount is passed on unchanged to the base class. Each later argument is stored as
     * given, so a subclass must pass the view or binding that matches each parameter's position
     * and type.
     */
    public XtPluginActivityAiAlbumEventPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBinding cloudFreePortLayout
        , android.widget.LinearLayout contentLayout
        , androidx.appcompat.widget.AppCompatTextView goPlayBack
        , androidx.appcompat.widget.AppCompatImageView idBackIv
        , android.widget.LinearLayout idBackLayout
        , android.widget.LinearLayout idContentLayout
        , androidx.recyclerview.widget.RecyclerView idFaceEventRv
        , android.widget.LinearLayout idFaceListLayout
        , androidx.recyclerview.widget.RecyclerView idFaceRv
        , androidx.appcompat.widget.AppCompatTextView idFreeHintTimeTv
        , androidx.appcompat.widget.AppCompatTextView idFreeHintTv
        , com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding idLoadFailLayout
        , android.widget.LinearLayout idOpenCloudLayout
        , androidx.appcompat.widget.AppCompatTextView idOpenTv
        , com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding idPageLoadLayout
        , com.peldelia.iotplugin.ui.widget.WeltViewDragLayout idPlayerLayout
        , android.widget.FrameLayout idPlayerRootLayout
        , androidx.appcompat.widget.AppCompatTextView idPlayerStatusTv
        , androidx.appcompat.widget.AppCompatTextView idReplayTv
        , androidx.appcompat.widget.AppCompatTextView knowFaceTv
        , com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding noDataLayout
        , android.widget.FrameLayout operationLayout
        , com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout playLoadAnimView
        , com.peldelia.iotplugin.ui.widget.TouchNestedScrollView scrollView
        , androidx.appcompat.widget.AppCompatTextView titleTv
        , com.peldelia.iotplugin.ui.widget.ZoomLayout zoomLayout
    ) {
        // Java requires the base constructor to run first; it receives the component, the root and
        // the field count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.cloudFreePortLayout = cloudFreePortLayout;
        this.contentLayout = contentLayout;
        this.goPlayBack = goPlayBack;
        this.idBackIv = idBackIv;
        this.idBackLayout = idBackLayout;
        this.idContentLayout = idContentLayout;
        this.idFaceEventRv = idFaceEventRv;
        this.idFaceListLayout = idFaceListLayout;
        this.idFaceRv = idFaceRv;
        this.idFreeHintTimeTv = idFreeHintTimeTv;
        this.idFreeHintTv = idFreeHintTv;
        this.idLoadFailLayout = idLoadFailLayout;
        this.idOpenCloudLayout = idOpenCloudLayout;
        this.idOpenTv = idOpenTv;
        this.idPageLoadLayout = idPageLoadLayout;
        this.idPlayerLayout = idPlayerLayout;
        this.idPlayerRootLayout = idPlayerRootLayout;
        this.idPlayerStatusTv = idPlayerStatusTv;
        this.idReplayTv = idReplayTv;
        this.knowFaceTv = knowFaceTv;
        this.noDataLayout = noDataLayout;
        this.operationLayout = operationLayout;
        this.playLoadAnimView = playLoadAnimView;
        this.scrollView = scrollView;
        this.titleTv = titleTv;
        this.zoomLayout = zoomLayout;
    }

    @NonNull
    public static XtPluginActivityAiAlbumEventPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component is set on DataBindingUtil, which is null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XtPluginActivityAiAlbumEventPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this fixed layout resource and returns its binding, typed as
        // this class. When attachToRoot is true, the tree is added to root.
        return ViewDataBinding.<XtPluginActivityAiAlbumEventPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album_event_player, root, attachToRoot, component);
    }

    @NonNull
    public static XtPluginActivityAiAlbumEventPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XtPluginActivityAiAlbumEventPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root is returned unattached and no parent
        // supplies layout params for it.
        return ViewDataBinding.<XtPluginActivityAiAlbumEventPlayerBinding>inflateInternal(inflater, R.layout.xt_plugin_activity_ai_album_event_player, null, false, component);
    }

    public static XtPluginActivityAiAlbumEventPlayerBinding bind(@NonNull View view) {
        // Uses the default component, the same way the first inflate overload does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginActivityAiAlbumEventPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from this layout. The cast
        // holds only if the view came from xt_plugin_activity_ai_album_event_player.
        return (XtPluginActivityAiAlbumEventPlayerBinding)bind(component, view, R.layout.xt_plugin_activity_ai_album_event_player);
    }
}
