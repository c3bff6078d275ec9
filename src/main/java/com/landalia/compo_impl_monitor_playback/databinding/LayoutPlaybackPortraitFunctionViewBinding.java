/*
 * Exposes the views of the portrait playback function bar layout as typed final fields, and offers
 * static ways to get them. A caller can either inflate
 * R_2.layout.layout_playback_portrait_function_view or bind a view tree already inflated from it.
 * Every overload ends in one of two ViewDataBinding calls, inflateInternal or bind. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() as the component. The
 * concrete subclass passes the located views to the constructor, so each field is set once and
 * holds the same view for the binding's lifetime.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_monitor_playback.R_2;
import com.landalia.widget_common.widget.AIDefinitionPopupItemView;

public abstract class LayoutPlaybackPortraitFunctionViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFullScreen;

    @NonNull
    public final AppCompatImageView ivPanorama;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final ImageView ivPlaybackMute;

    @NonNull
    public final ImageView ivPlaybackSnap;

    /**
     * The record control is held as a LottieAnimationView rather than an ImageView, so callers get
     * the animation API on it directly.
     */
    @NonNull
    public final LottieAnimationView ivRecord;

    @NonNull
    public final ImageView ivThreeCamChange;

    @NonNull
    public final TextView tvPlayRate;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final AIDefinitionPopupItemView vAiDefinitionPop;

    /**
     * Called only through subclasses, which pass views they have already found in the inflated
     * tree. _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
     */
    public LayoutPlaybackPortraitFunctionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivFullScreen, AppCompatImageView ivPanorama, ImageView ivPlayPause,
            ImageView ivPlaybackMute, ImageView ivPlaybackSnap, LottieAnimationView ivRecord,
            ImageView ivThreeCamChange, TextView tvPlayRate, TextView tvRecordTime,
            AIDefinitionPopupItemView vAiDefinitionPop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFullScreen = ivFullScreen;
        this.ivPanorama = ivPanorama;
        this.ivPlayPause = ivPlayPause;
        this.ivPlaybackMute = ivPlaybackMute;
        this.ivPlaybackSnap = ivPlaybackSnap;
        this.ivRecord = ivRecord;
        this.ivThreeCamChange = ivThreeCamChange;
        this.tvPlayRate = tvPlayRate;
        this.tvRecordTime = tvRecordTime;
        this.vAiDefinitionPop = vAiDefinitionPop;
    }

    /**
     * When root is given, it supplies the layout parameters for the inflated root view; with
     * attachToRoot true, the tree is also added to root.
     */
    @NonNull
    public static LayoutPlaybackPortraitFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPlaybackPortraitFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All three-argument inflation ends here, and the layout id decides which binding the
        // library builds. The generic type argument types the result without an explicit cast.
        return ViewDataBinding.<LayoutPlaybackPortraitFunctionViewBinding>inflateInternal(inflater, R_2.layout.layout_playback_portrait_function_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPlaybackPortraitFunctionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the caller must add the returned
        // root to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPlaybackPortraitFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable Object component) {
        return ViewDataBinding.<LayoutPlaybackPortraitFunctionViewBinding>inflateInternal(inflater, R_2.layout.layout_playback_portrait_function_view, null, false, component);
    }

    /**
     * Use this for a view tree already inflated from this layout, for example by a plain
     * LayoutInflater call; it uses the default component.
     */
    public static LayoutPlaybackPortraitFunctionViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPlaybackPortraitFunctionViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The library bind is keyed by the layout id and returns a plain ViewDataBinding, so the
        // cast relies on view being the root of this same layout.
        return (LayoutPlaybackPortraitFunctionViewBinding)bind(component, view, R_2.layout.layout_playback_portrait_function_view);
    }
}
