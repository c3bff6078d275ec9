/*
 * Holds typed references to the views of the layout xt_plugin_view_cloud_playback in thirty-nine
 * public final fields. Four of those fields are nested bindings for included control layouts, and
 * several use widget classes from the plugin's ui.widget packages, so callers reach those widgets'
 * methods without casting. The constructor only stores what it is given, so each field keeps the
 * same object for the binding's life. The one- and three-argument bind and inflate methods fetch
 * DataBindingUtil's default component and pass it to Object-taking overloads, which call
 * ViewDataBinding with the fixed layout id and cast the result to this type.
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
import com.peldelia.iotplugin.ui.widget.WeltViewDragLayout;
import com.peldelia.iotplugin.ui.widget.ZoomLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.CloudContentLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView;
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView;
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout;
import com.peldelia.iotplugin.ui.widget.newwidget.RecordTimeLayout;

public abstract class XtPluginViewCloudPlaybackBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView idBackIv;
    @NonNull
    public final LinearLayout idBackLayout;
    @NonNull
    public final AppCompatTextView idBeTv;
    /**
     * This field is a binding, not a View, and so are idCloudFreePortLayout, idCloudLandLayout and
     * idCloudPortLayout. Reach the included layout's views through that binding's own fields, and
     * its top view through getRoot().
     */
    @NonNull
    public final XtPluginViewVideoFreeLandOperationBinding idCloudFreeLandLayout;
    @NonNull
    public final XtPluginViewVideoFreePortOperationBinding idCloudFreePortLayout;
    @NonNull
    public final XtPluginViewVideoLandOperationBinding idCloudLandLayout;
    @NonNull
    public final LinearLayout idCloudOverdueLayout;
    @NonNull
    public final XtPluginViewVideoPortOperationBinding idCloudPortLayout;
    @NonNull
    public final EventProgressView idDownloadView;
    @NonNull
    public final AppCompatTextView idFreeHintTimeTv;
    @NonNull
    public final AppCompatTextView idFreeHintTv;
    @NonNull
    public final FrameLayout idFreeLayout;
    @NonNull
    public final AppCompatTextView idFullSpeedPlayTv;
    @NonNull
    public final AppCompatImageView idHintCloseTv;
    @NonNull
    public final AppCompatTextView idHintTv;
    /**
     * Typed as the custom WeltViewDragLayout, and likewise GlideImageView, CloudContentLayout,
     * EventProgressView, PlayStatusLayout, RecordTimeLayout and ZoomLayout elsewhere here, so
     * those classes' methods are callable directly.
     */
    @NonNull
    public final WeltViewDragLayout idIotPlayerView;
    @NonNull
    public final GlideImageView idIv;
    @NonNull
    public final FrameLayout idIvLayout;
    @NonNull
    public final LinearLayout idOpenCloudLayout;
    @NonNull
    public final AppCompatTextView idOpenTv;
    @NonNull
    public final FrameLayout idOperationLayout;
    @NonNull
    public final PlayStatusLayout idPlayLoadAnimView;
    @NonNull
    public final CloudContentLayout idPlayerLayout;
    @NonNull
    public final FrameLayout idPlayerStatusLayout;
    @NonNull
    public final AppCompatTextView idPlayerStatusTv;
    @NonNull
    public final RecordTimeLayout idRecordTimeLayout;
    /**
     * Typed as a plain View, as viewBg is, so only View methods such as setVisibility are
     * available here without a cast.
     */
    @NonNull
    public final View idRecordTopView;
    @NonNull
    public final AppCompatTextView idReplayTv;
    @NonNull
    public final AppCompatTextView idRightTv;
    @NonNull
    public final AppCompatTextView idSkipTv;
    @NonNull
    public final AppCompatImageView idStorageCloseTv;
    @NonNull
    public final AppCompatTextView idStorageHintTv;
    @NonNull
    public final LinearLayout idStorageLayout;
    @NonNull
    public final AppCompatTextView idTime;
    @NonNull
    public final FrameLayout idVipLayout;
    @NonNull
    public final AppCompatImageView ivBaseImage;
    @NonNull
    public final AppCompatTextView tvCloudHint;
    @NonNull
    public final View viewBg;
    @NonNull
    public final ZoomLayout zoomLayout;

    /**
     * Arguments are positional and ordered by field name. Thirteen are AppCompatTextView, and
     * several more share FrameLayout, LinearLayout or AppCompatImageView, so swapping two of the
     * same type still compiles but stores the wrong view. obj is the binding component and i is
     * the number of observed local fields, both passed to ViewDataBinding.
     */
    public XtPluginViewCloudPlaybackBinding(Object obj, View view, int i, AppCompatImageView idBackIv, LinearLayout idBackLayout, AppCompatTextView idBeTv, XtPluginViewVideoFreeLandOperationBinding idCloudFreeLandLayout, XtPluginViewVideoFreePortOperationBinding idCloudFreePortLayout, XtPluginViewVideoLandOperationBinding idCloudLandLayout, LinearLayout idCloudOverdueLayout, XtPluginViewVideoPortOperationBinding idCloudPortLayout, EventProgressView idDownloadView, AppCompatTextView idFreeHintTimeTv, AppCompatTextView idFreeHintTv, FrameLayout idFreeLayout, AppCompatTextView idFullSpeedPlayTv, AppCompatImageView idHintCloseTv, AppCompatTextView idHintTv, WeltViewDragLayout idIotPlayerView, GlideImageView idIv, FrameLayout idIvLayout, LinearLayout idOpenCloudLayout, AppCompatTextView idOpenTv, FrameLayout idOperationLayout, PlayStatusLayout idPlayLoadAnimView, CloudContentLayout idPlayerLayout, FrameLayout idPlayerStatusLayout, AppCompatTextView idPlayerStatusTv, RecordTimeLayout idRecordTimeLayout, View idRecordTopView, AppCompatTextView idReplayTv, AppCompatTextView idRightTv, AppCompatTextView idSkipTv, AppCompatImageView idStorageCloseTv, AppCompatTextView idStorageHintTv, LinearLayout idStorageLayout, AppCompatTextView idTime, FrameLayout idVipLayout, AppCompatImageView ivBaseImage, AppCompatTextView tvCloudHint, View viewBg, ZoomLayout zoomLayout) {
        super(obj, view, i);
        this.idBackIv = idBackIv;
        this.idBackLayout = idBackLayout;
        this.idBeTv = idBeTv;
        this.idCloudFreeLandLayout = idCloudFreeLandLayout;
        this.idCloudFreePortLayout = idCloudFreePortLayout;
        this.idCloudLandLayout = idCloudLandLayout;
        this.idCloudOverdueLayout = idCloudOverdueLayout;
        this.idCloudPortLayout = idCloudPortLayout;
        this.idDownloadView = idDownloadView;
        this.idFreeHintTimeTv = idFreeHintTimeTv;
        this.idFreeHintTv = idFreeHintTv;
        this.idFreeLayout = idFreeLayout;
        this.idFullSpeedPlayTv = idFullSpeedPlayTv;
        this.idHintCloseTv = idHintCloseTv;
        this.idHintTv = idHintTv;
        this.idIotPlayerView = idIotPlayerView;
        this.idIv = idIv;
        this.idIvLayout = idIvLayout;
        this.idOpenCloudLayout = idOpenCloudLayout;
        this.idOpenTv = idOpenTv;
        this.idOperationLayout = idOperationLayout;
        this.idPlayLoadAnimView = idPlayLoadAnimView;
        this.idPlayerLayout = idPlayerLayout;
        this.idPlayerStatusLayout = idPlayerStatusLayout;
        this.idPlayerStatusTv = idPlayerStatusTv;
        this.idRecordTimeLayout = idRecordTimeLayout;
        this.idRecordTopView = idRecordTopView;
        this.idReplayTv = idReplayTv;
        this.idRightTv = idRightTv;
        this.idSkipTv = idSkipTv;
        this.idStorageCloseTv = idStorageCloseTv;
        this.idStorageHintTv = idStorageHintTv;
        this.idStorageLayout = idStorageLayout;
        this.idTime = idTime;
        this.idVipLayout = idVipLayout;
        this.ivBaseImage = ivBaseImage;
        this.tvCloudHint = tvCloudHint;
        this.viewBg = viewBg;
        this.zoomLayout = zoomLayout;
    }

    /**
     * The view must already be inflated from xt_plugin_view_cloud_playback, because the overload
     * this calls passes that fixed layout id.
     */
    public static XtPluginViewCloudPlaybackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XtPluginViewCloudPlaybackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true the inflated tree is attached to viewGroup; when false, viewGroup only
        // supplies layout params and the caller attaches the root later.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XtPluginViewCloudPlaybackBinding bind(@NonNull View view, @Nullable Object obj) {
        // obj may be null and is forwarded as the component; the result of ViewDataBinding.bind is
        // cast to this type.
        return (XtPluginViewCloudPlaybackBinding) ViewDataBinding.bind(obj, view, R.layout.xt_plugin_view_cloud_playback);
    }

    @Deprecated
    @NonNull
    public static XtPluginViewCloudPlaybackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The Object-taking overloads are marked deprecated, and new callers use the overloads
        // without obj, which supply the default component themselves.
        return (XtPluginViewCloudPlaybackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.xt_plugin_view_cloud_playback, viewGroup, z, obj);
    }

    @NonNull
    public static XtPluginViewCloudPlaybackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and unattached, so to be shown getRoot() must then be added to
        // a container.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XtPluginViewCloudPlaybackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passing null and false means the root gets no layout params from a parent at inflation
        // time.
        return (XtPluginViewCloudPlaybackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.xt_plugin_view_cloud_playback, null, false, obj);
    }
}
