/*
 * Gives typed access to the playback title layout R_2.layout.layout_playback_title. This includes
 * a back image, two tab containers (each with a text view and a plain indicator View), and a
 * download container with an image and a text view. The inflate overloads end in
 * ViewDataBinding.inflateInternal, and the bind overloads end in ViewDataBinding.bind. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The constructor assigns every
 * field once from views the subclass has located.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public abstract class LayoutPlaybackTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llCloudTab;

    @NonNull
    public final LinearLayout llDownload;

    @NonNull
    public final LinearLayout llSdcardTab;

    @NonNull
    public final TextView tvCloudPlayback;

    /**
     * Declared as an ImageView despite its prefix, so only image methods apply to it.
     */
    @NonNull
    public final ImageView tvDownloadList;

    @NonNull
    public final TextView tvDownloadRedPoint;

    @NonNull
    public final TextView tvSdcardPlayback;

    /**
     * This field and viewSdcardPlayback are typed as plain View, so only View methods such as
     * visibility or background are available without a cast.
     */
    @NonNull
    public final View viewCloudPlayback;

    @NonNull
    public final View viewSdcardPlayback;

    /**
     * Subclasses supply views in this exact parameter order. _localFieldCount is forwarded to
     * ViewDataBinding unchanged.
     */
    public LayoutPlaybackTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, LinearLayout llCloudTab, LinearLayout llDownload, LinearLayout llSdcardTab,
            TextView tvCloudPlayback, ImageView tvDownloadList, TextView tvDownloadRedPoint,
            TextView tvSdcardPlayback, View viewCloudPlayback, View viewSdcardPlayback) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llCloudTab = llCloudTab;
        this.llDownload = llDownload;
        this.llSdcardTab = llSdcardTab;
        this.tvCloudPlayback = tvCloudPlayback;
        this.tvDownloadList = tvDownloadList;
        this.tvDownloadRedPoint = tvDownloadRedPoint;
        this.tvSdcardPlayback = tvSdcardPlayback;
        this.viewCloudPlayback = viewCloudPlayback;
        this.viewSdcardPlayback = viewSdcardPlayback;
    }

    /**
     * root provides layout parameters; attachToRoot decides whether the inflated tree is also
     * added to it.
     */
    @NonNull
    public static LayoutPlaybackTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPlaybackTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both three-argument overloads end here, with the layout id picking the binding the
        // library creates.
        return ViewDataBinding.<LayoutPlaybackTitleBinding>inflateInternal(inflater, R_2.layout.layout_playback_title, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPlaybackTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPlaybackTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ViewDataBinding.<LayoutPlaybackTitleBinding>inflateInternal(inflater, R_2.layout.layout_playback_title, null, false, component);
    }

    /**
     * Binds a tree already inflated from this layout, using the default component.
     */
    public static LayoutPlaybackTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPlaybackTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of layout_playback_title, since the library bind
        // is keyed by that id.
        return (LayoutPlaybackTitleBinding)bind(component, view, R_2.layout.layout_playback_title);
    }
}
