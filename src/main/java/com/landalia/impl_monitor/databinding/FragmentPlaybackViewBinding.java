/*
 * Exposes the playback fragment layout as typed public fields: the play view, mask, backgrounds,
 * loading animation, empty-message group and AI definition views. It also exposes the nested
 * event-control binding. Static factories inflate fragment_playback_view or bind a view that
 * already exists. The fields are final and set once by the constructor, which the concrete
 * subclass calls with the views it has located. Factories without a component argument delegate to
 * overloads that pass DataBindingUtil's default component to ViewDataBinding's inflateInternal or
 * bind.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.event_play.EventPlayView;
import com.landalia.impl_monitor.R;
import com.landalia.widget_common.widget.AIDefinitionPopupItemView;
import com.landalia.widget_common.widget.AIDefinitionProcessView;

public abstract class FragmentPlaybackViewBinding extends ViewDataBinding {

    @NonNull
    public final AIDefinitionProcessView aiProgress;

    @NonNull
    public final ConstraintLayout clNoMsg;

    @NonNull
    public final ConstraintLayout clPlaybackFunction;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivBgLand;

    @NonNull
    public final LottieAnimationView ivLoading;

    @NonNull
    public final AppCompatImageView ivNoMessage;

    /**
     * Unlike the other fields, this is a binding rather than a view: the included event-control
     * layout, with its own fields and rebinding.
     */
    @NonNull
    public final LayoutEventControlBinding layoutEventControl;

    @NonNull
    public final AppCompatTextView tvNoMessage;

    @NonNull
    public final AIDefinitionPopupItemView vAiDefinitionPop;

    @NonNull
    public final EventPlayView videoPlayView;

    /**
     * Typed as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View viewMask;

    /**
     * The argument order must match the subclass's casts. Arguments of the same type, such as ivBg
     * and ivBgLand, or clNoMsg and clPlaybackFunction, would be swapped silently if reordered.
     */
    public FragmentPlaybackViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AIDefinitionProcessView aiProgress, ConstraintLayout clNoMsg,
            ConstraintLayout clPlaybackFunction, AppCompatImageView ivBg,
            AppCompatImageView ivBgLand, LottieAnimationView ivLoading,
            AppCompatImageView ivNoMessage, LayoutEventControlBinding layoutEventControl,
            AppCompatTextView tvNoMessage, AIDefinitionPopupItemView vAiDefinitionPop,
            EventPlayView videoPlayView, View viewMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiProgress = aiProgress;
        this.clNoMsg = clNoMsg;
        this.clPlaybackFunction = clPlaybackFunction;
        this.ivBg = ivBg;
        this.ivBgLand = ivBgLand;
        this.ivLoading = ivLoading;
        this.ivNoMessage = ivNoMessage;
        this.layoutEventControl = layoutEventControl;
        this.tvNoMessage = tvNoMessage;
        this.vAiDefinitionPop = vAiDefinitionPop;
        this.videoPlayView = videoPlayView;
        this.viewMask = viewMask;
    }

    @NonNull
    public static FragmentPlaybackViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlaybackViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated root gets no layout params
        // from a parent.
        return ViewDataBinding.<FragmentPlaybackViewBinding>inflateInternal(inflater, R.layout.fragment_playback_view, null, false, component);
    }

    @NonNull
    public static FragmentPlaybackViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlaybackViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; the binding is returned in
        // either case.
        return ViewDataBinding.<FragmentPlaybackViewBinding>inflateInternal(inflater, R.layout.fragment_playback_view, root, attachToRoot, component);
    }

    public static FragmentPlaybackViewBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlaybackViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from fragment_playback_view.
        return (FragmentPlaybackViewBinding)bind(component, view, R.layout.fragment_playback_view);
    }
}
