/*
 * Holds typed references to the twenty id-bearing views of fragment_main_monitor. These are a mix
 * of platform views (FrameLayout, ConstraintLayout, LinearLayout, AppCompatTextView) and custom
 * views from other modules. Static factories either inflate the layout or wrap a view already
 * inflated from it. Each factory goes through ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_main_monitor, and the data binding library chooses the implementation class
 * registered for that id. That class then passes every view to the constructor, which only stores
 * them in final fields.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.bottom_snap.BottomScreenShotView;
import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.panorama_view.PanoramaModelPortraitView;
import com.landalia.impl_monitor.ui.widget.white_light_seekbar.WhiteLightSeekBarView;
import com.landalia.marquee_text.MarqueeTextView;
import com.landalia.snap_anim.SnapAnimView;
import com.landalia.widget_common.custom_guide.GwGuideLayout;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;

public abstract class FragmentMainMonitorBinding extends ViewDataBinding {
    @NonNull
    public final SnapAnimView animSnap;
    @NonNull
    public final BottomScreenShotView btmSnap;
    @NonNull
    public final ConstraintLayout clGuide;
    @NonNull
    public final ConstraintLayout clMonitorContent;
    /**
     * The seven FrameLayout fields from here through frameVideo are typed only as FrameLayout.
     * Anything placed inside them at runtime has to be added by callers.
     */
    @NonNull
    public final FrameLayout flVerticalFullScreenContainer;
    @NonNull
    public final FrameLayout fragmentAlarm;
    @NonNull
    public final FrameLayout fragmentBirdSummon;
    @NonNull
    public final FrameLayout fragmentBottom;
    @NonNull
    public final FrameLayout fragmentFunction;
    @NonNull
    public final FrameLayout fragmentTitle;
    @NonNull
    public final FrameLayout fragmentVideo;
    @NonNull
    public final FrameLayout frameVideo;
    @NonNull
    public final GwGuideLayout guideLayout;
    @NonNull
    public final LinearLayout llStatusTips;
    @NonNull
    public final AppCompatTextView tvDownload;
    @NonNull
    public final AppCompatTextView tvGuide;
    /**
     * Typed as MarqueeTextView rather than a platform text view, so its own methods are reachable
     * without a cast.
     */
    @NonNull
    public final MarqueeTextView tvStatusTips;
    @NonNull
    public final PrinodexImmersiveView vMonitorFragmentNavigator;
    @NonNull
    public final PanoramaModelPortraitView viewPanoramaModelLand;
    @NonNull
    public final WhiteLightSeekBarView viewWhiteLightSeekbar;


    /**
     * The view parameters follow this class's field order, not the layout's view order. The
     * implementation therefore has to pick each slot explicitly, and adding a view means updating
     * both this signature and that call. _localFieldCount sizes the base class's observer table.
     */
    public FragmentMainMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount, SnapAnimView animSnap, BottomScreenShotView btmSnap, ConstraintLayout clGuide, ConstraintLayout clMonitorContent, FrameLayout flVerticalFullScreenContainer, FrameLayout fragmentAlarm, FrameLayout fragmentBirdSummon, FrameLayout fragmentBottom, FrameLayout fragmentFunction, FrameLayout fragmentTitle, FrameLayout fragmentVideo, FrameLayout frameVideo, GwGuideLayout guideLayout, LinearLayout llStatusTips, AppCompatTextView tvDownload, AppCompatTextView tvGuide, MarqueeTextView tvStatusTips, PrinodexImmersiveView vMonitorFragmentNavigator, PanoramaModelPortraitView viewPanoramaModelLand, WhiteLightSeekBarView viewWhiteLightSeekbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animSnap = animSnap;
        this.btmSnap = btmSnap;
        this.clGuide = clGuide;
        this.clMonitorContent = clMonitorContent;
        this.flVerticalFullScreenContainer = flVerticalFullScreenContainer;
        this.fragmentAlarm = fragmentAlarm;
        this.fragmentBirdSummon = fragmentBirdSummon;
        this.fragmentBottom = fragmentBottom;
        this.fragmentFunction = fragmentFunction;
        this.fragmentTitle = fragmentTitle;
        this.fragmentVideo = fragmentVideo;
        this.frameVideo = frameVideo;
        this.guideLayout = guideLayout;
        this.llStatusTips = llStatusTips;
        this.tvDownload = tvDownload;
        this.tvGuide = tvGuide;
        this.tvStatusTips = tvStatusTips;
        this.vMonitorFragmentNavigator = vMonitorFragmentNavigator;
        this.viewPanoramaModelLand = viewPanoramaModelLand;
        this.viewWhiteLightSeekbar = viewWhiteLightSeekbar;
    }

    @NonNull
    public static FragmentMainMonitorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainMonitorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // contributes layout parameters.
        return ViewDataBinding.<FragmentMainMonitorBinding>inflateInternal(inflater, R.layout.fragment_main_monitor, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainMonitorBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // Because the parent is null, the root element's layout parameters are not resolved
        // against a container.
        return ViewDataBinding.<FragmentMainMonitorBinding>inflateInternal(inflater, R.layout.fragment_main_monitor, null, false, component);
    }

    public static FragmentMainMonitorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainMonitorBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for the root view of a fragment_main_monitor layout; the library resolves the
        // binding class from that layout id before the cast.
        return (FragmentMainMonitorBinding)bind(component, view, R.layout.fragment_main_monitor);
    }
}
