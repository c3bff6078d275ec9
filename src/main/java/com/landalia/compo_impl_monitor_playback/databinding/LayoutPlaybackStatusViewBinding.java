/*
 * Gives typed access to the playback status layout R_2.layout.layout_playback_status_view. This
 * covers its loading animation, state text, tips block with a refresh image, a RelativeLayout row
 * with its text views, and the ConstraintLayout root itself. The static inflate overloads call
 * ViewDataBinding.inflateInternal, and the bind overloads call ViewDataBinding.bind. Each entry
 * point with no component argument fills in DataBindingUtil.getDefaultComponent(). The fields are
 * final and set once by the constructor from views the subclass has already found.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.compo_impl_monitor_playback.R_2;

public abstract class LayoutPlaybackStatusViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRefresh;

    /**
     * The tree's root is exposed as a field here: the subclass passes bindings[0], the root, for
     * this parameter, so callers can reach the ConstraintLayout without getRoot and a cast.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final LinearLayout llPlaybackStatus;

    @NonNull
    public final LinearLayout llPlaybackTips;

    @NonNull
    public final RelativeLayout rlBuy;

    @NonNull
    public final TextView tvBugNow;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOperation;

    @NonNull
    public final AppCompatTextView tvPlaybackState;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held as a LottieAnimationView, so its animation can be started or stopped through this field
     * without a cast.
     */
    @NonNull
    public final LottieAnimationView viewLoading;

    /**
     * Subclasses pass views in this parameter order. _localFieldCount is forwarded unchanged to
     * ViewDataBinding.
     */
    public LayoutPlaybackStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivRefresh, ConstraintLayout layoutRoot, LinearLayout llPlaybackStatus,
            LinearLayout llPlaybackTips, RelativeLayout rlBuy, TextView tvBugNow, TextView tvDesc,
            TextView tvOperation, AppCompatTextView tvPlaybackState, TextView tvTitle,
            LottieAnimationView viewLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRefresh = ivRefresh;
        this.layoutRoot = layoutRoot;
        this.llPlaybackStatus = llPlaybackStatus;
        this.llPlaybackTips = llPlaybackTips;
        this.rlBuy = rlBuy;
        this.tvBugNow = tvBugNow;
        this.tvDesc = tvDesc;
        this.tvOperation = tvOperation;
        this.tvPlaybackState = tvPlaybackState;
        this.tvTitle = tvTitle;
        this.viewLoading = viewLoading;
    }

    /**
     * root supplies the layout parameters and, with attachToRoot true, also becomes the parent of
     * the inflated tree.
     */
    @NonNull
    public static LayoutPlaybackStatusViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPlaybackStatusViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shared end of the three-argument path; the layout id selects the binding the library
        // returns.
        return ViewDataBinding.<LayoutPlaybackStatusViewBinding>inflateInternal(inflater, R_2.layout.layout_playback_status_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPlaybackStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller decides where the returned root view is
        // added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPlaybackStatusViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Passes null and false so nothing is attached and no parent layout parameters are
        // applied.
        return ViewDataBinding.<LayoutPlaybackStatusViewBinding>inflateInternal(inflater, R_2.layout.layout_playback_status_view, null, false, component);
    }

    /**
     * Binds an existing tree inflated from this layout, using the default component.
     */
    public static LayoutPlaybackStatusViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPlaybackStatusViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of layout_playback_status_view, because the
        // library call is keyed by that layout id.
        return (LayoutPlaybackStatusViewBinding)bind(component, view, R_2.layout.layout_playback_status_view);
    }
}
