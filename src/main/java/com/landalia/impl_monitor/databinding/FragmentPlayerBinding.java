/*
 * Gives typed access to three views of the player fragment layout: the container, the last-frame
 * image and the status view. It also offers the usual static factories that inflate
 * fragment_player or bind an existing view. Each factory is routed to ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.landalia.impl_monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;
import com.landalia.impl_monitor.ui.widget.MonitorStatusView;

public abstract class FragmentPlayerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clPlayerContainer;

    @NonNull
    public final AppCompatImageView ivLastFrame;

    @NonNull
    public final MonitorStatusView viewStatus;

    /**
     * The subclass supplies the local field count and the three views; each final field is set
     * once here.
     */
    public FragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clPlayerContainer, AppCompatImageView ivLastFrame,
            MonitorStatusView viewStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPlayerContainer = clPlayerContainer;
        this.ivLastFrame = ivLastFrame;
        this.viewStatus = viewStatus;
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates fragment_player and returns its binding cast to this type.
        return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, null, false, component);
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; the binding is returned in
        // either case.
        return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, root, attachToRoot, component);
    }

    public static FragmentPlayerBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from fragment_player.
        return (FragmentPlayerBinding)bind(component, view, R.layout.fragment_player);
    }
}
