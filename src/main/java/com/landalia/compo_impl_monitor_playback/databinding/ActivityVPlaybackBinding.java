/*
 * Declares the typed view handles for the activity_v_playback layout and the static entry points
 * that create them. Each inflate overload fills in the default binding component when none is
 * given. All of them end in ViewDataBinding.inflateInternal with R_2.layout.activity_v_playback.
 * The bind overloads do the same for an already-inflated view through the library's bind path. The
 * concrete subclass passes the five view references to the constructor, which stores each one once
 * in a final field.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackTitle;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;

public abstract class ActivityVPlaybackBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final AppCompatImageView ivDownloadPointBottom;
    @NonNull
    public final PlaybackTitle playbackTitle;
    @NonNull
    public final PrinodexImmersiveView vNavigator;
    @NonNull
    public final PrinodexImmersiveView vStatus;

    /**
     * _localFieldCount is the number of observable fields the binding tracks;
     * ActivityVPlaybackBindingImpl passes 0 here.
     */
    public ActivityVPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer, AppCompatImageView ivDownloadPointBottom, PlaybackTitle playbackTitle, PrinodexImmersiveView vNavigator, PrinodexImmersiveView vStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.ivDownloadPointBottom = ivDownloadPointBottom;
        this.playbackTitle = playbackTitle;
        this.vNavigator = vNavigator;
        this.vStatus = vStatus;
    }

    @NonNull
    public static ActivityVPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the inflated root comes back detached
        // and the caller must add it to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_v_playback, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityVPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_v_playback, root, attachToRoot, component);
    }

    public static ActivityVPlaybackBinding bind(@NonNull View view) {
        // The view is bound against the activity_v_playback layout id, so it should be the root of
        // a hierarchy inflated from that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVPlaybackBinding) bind(component, view, R_2.layout.activity_v_playback);
    }
}
