/*
 * Declares the typed handles for the fragment_local_playback layout, including nested bindings for
 * its included sub-layouts. It also holds the LocalPlaybackFragment that the layout's expressions
 * reach through the bindable view variable. Instances come from the static inflate and bind
 * overloads. These substitute the default binding component, end in
 * ViewDataBinding.inflateInternal or the library bind path with
 * R_2.layout.fragment_local_playback, and cast the result to this type. The concrete subclass
 * passes every view and included binding to the constructor once. After that, only mView changes,
 * through setView.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.compo_impl_monitor_playback.R_2;
import com.landalia.compo_impl_monitor_playback.ui.fragment.LocalPlaybackFragment;
import com.landalia.compo_impl_monitor_playback.ui.widget.PlayBackFastLayout;
import com.landalia.compo_impl_monitor_playback.ui.widget.VideoProTextView;
import com.landalia.impl_monitor.ui.widget.VideoStatusView;
import com.landalia.widget_common.date_recycle.DateScrollView;
import com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview;
import com.landalia.widget_event_type_view.EventTypeView;

public abstract class FragmentLocalPlaybackBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clTimeScroll;
    @NonNull
    public final DateScrollView dateRv;
    @NonNull
    public final EventTypeView evAlarmType;
    @NonNull
    public final GwHorizontalScrollview eventScroll;
    @NonNull
    public final FrameLayout flLandscapeTimeRulerContainer;
    @NonNull
    public final FrameLayout flPlayerContainer;
    @NonNull
    public final FrameLayout flPorTimeRulerContainer;
    /**
     * Included layouts are exposed as their own binding objects rather than plain views. Their
     * children are reached through the nested binding, for example layoutGestureView's fields. The
     * same holds for the other five Binding-typed fields.
     */
    @NonNull
    public final LayoutGestureViewBinding layoutGestureView;
    @NonNull
    public final ItemPlaybackLandFunctionBinding layoutLandscapeFunctionBar;
    @NonNull
    public final LayoutNoSdcardBinding layoutNoSdcard;
    @NonNull
    public final LayoutNoVideoBinding layoutNoVideo;
    @NonNull
    public final ItemPlaybackPortBottomFunctionBinding layoutPortraitFunctionBar;
    @NonNull
    public final ItemPlaybackCommonRightFunctionBinding layoutRightFunction;
    @NonNull
    public final PlayBackFastLayout playBackFastLayout;
    @NonNull
    public final RelativeLayout rlDown;
    @NonNull
    public final LinearLayout rlPlaybackTimefilterbar;
    @NonNull
    public final RelativeLayout rlScreenShot;
    @NonNull
    public final RecyclerView rvEvent;
    @NonNull
    public final NestedScrollView slTip;
    @NonNull
    public final VideoProTextView tvCurtime;
    @NonNull
    public final TextView tvFilterDate;
    @NonNull
    public final TextView tvInsertSdcard;
    @NonNull
    public final VideoStatusView viewVideoStatus;
    @Bindable
    protected LocalPlaybackFragment mView;

    /**
     * The layout's expressions can reach the fragment only through this setter; until it is
     * called, getView returns null.
     */
    public abstract void setView(@Nullable LocalPlaybackFragment localPlaybackFragment);

    /**
     * Each view argument is stored as given into a final field, so these handles stay fixed for
     * the binding's lifetime.
     */
    public FragmentLocalPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBottom, ConstraintLayout clTimeScroll, DateScrollView dateRv, EventTypeView evAlarmType, GwHorizontalScrollview eventScroll, FrameLayout flLandscapeTimeRulerContainer, FrameLayout flPlayerContainer, FrameLayout flPorTimeRulerContainer, LayoutGestureViewBinding layoutGestureView, ItemPlaybackLandFunctionBinding layoutLandscapeFunctionBar, LayoutNoSdcardBinding layoutNoSdcard, LayoutNoVideoBinding layoutNoVideo, ItemPlaybackPortBottomFunctionBinding layoutPortraitFunctionBar, ItemPlaybackCommonRightFunctionBinding layoutRightFunction, PlayBackFastLayout playBackFastLayout, RelativeLayout rlDown, LinearLayout rlPlaybackTimefilterbar, RelativeLayout rlScreenShot, RecyclerView rvEvent, NestedScrollView slTip, VideoProTextView tvCurtime, TextView tvFilterDate, TextView tvInsertSdcard, VideoStatusView viewVideoStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.clTimeScroll = clTimeScroll;
        this.dateRv = dateRv;
        this.evAlarmType = evAlarmType;
        this.eventScroll = eventScroll;
        this.flLandscapeTimeRulerContainer = flLandscapeTimeRulerContainer;
        this.flPlayerContainer = flPlayerContainer;
        this.flPorTimeRulerContainer = flPorTimeRulerContainer;
        this.layoutGestureView = layoutGestureView;
        this.layoutLandscapeFunctionBar = layoutLandscapeFunctionBar;
        this.layoutNoSdcard = layoutNoSdcard;
        this.layoutNoVideo = layoutNoVideo;
        this.layoutPortraitFunctionBar = layoutPortraitFunctionBar;
        this.layoutRightFunction = layoutRightFunction;
        this.playBackFastLayout = playBackFastLayout;
        this.rlDown = rlDown;
        this.rlPlaybackTimefilterbar = rlPlaybackTimefilterbar;
        this.rlScreenShot = rlScreenShot;
        this.rvEvent = rvEvent;
        this.slTip = slTip;
        this.tvCurtime = tvCurtime;
        this.tvFilterDate = tvFilterDate;
        this.tvInsertSdcard = tvInsertSdcard;
        this.viewVideoStatus = viewVideoStatus;
    }

    @Nullable
    public LocalPlaybackFragment getView() {
        return this.mView;
    }

    @NonNull
    public static FragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root element's layout parameters are not resolved against a
        // container, and the root comes back detached.
        return (FragmentLocalPlaybackBinding) ViewDataBinding.inflateInternal(inflater, R_2.layout.fragment_local_playback, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated hierarchy is added to root; the binding is
        // returned either way.
        return (FragmentLocalPlaybackBinding) ViewDataBinding.inflateInternal(inflater, R_2.layout.fragment_local_playback, root, attachToRoot, component);
    }

    public static FragmentLocalPlaybackBinding bind(@NonNull View view) {
        // Binds an already-inflated fragment_local_playback hierarchy using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLocalPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result is cast to this type, so the view must come from the
        // fragment_local_playback layout.
        return (FragmentLocalPlaybackBinding) bind(component, view, R_2.layout.fragment_local_playback);
    }
}
