/*
 * Holds a typed reference to the single RecyclerView of msg_fragment_event_benefits. The inflate
 * overloads create the tree from that layout, and the bind overloads wrap an existing one. Every
 * path reaches a ViewDataBinding helper with R.layout.msg_fragment_event_benefits, and the
 * concrete subclass sets recycleView once, from slot 1 of the array it builds.
 */
package com.gw.cp_msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_msg.R;

public abstract class MsgFragmentEventBenefitsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;
    /**
     * Receives the RecyclerView that the subclass casts from its slot 1. _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    public MsgFragmentEventBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
          androidx.recyclerview.widget.RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
    }
    @NonNull
    public static MsgFragmentEventBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, and the component is DataBindingUtil's current default, which may be
        // null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MsgFragmentEventBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
        // layout params, or none when it is null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MsgFragmentEventBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates msg_fragment_event_benefits through DataBindingUtil and returns
        // the binding for its root.
        return androidx.databinding.ViewDataBinding.<MsgFragmentEventBenefitsBinding>inflateInternal(inflater, R.layout.msg_fragment_event_benefits, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MsgFragmentEventBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to a null root with attachToRoot false.
        return androidx.databinding.ViewDataBinding.<MsgFragmentEventBenefitsBinding>inflateInternal(inflater, R.layout.msg_fragment_event_benefits, null, false, component);
    }
    public static MsgFragmentEventBenefitsBinding bind(@NonNull View view) {
        // For a view tree that already exists.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MsgFragmentEventBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of msg_fragment_event_benefits; the binding DataBindingUtil
        // returns for it is cast to this type.
        return (MsgFragmentEventBenefitsBinding)bind(component, view, R.layout.msg_fragment_event_benefits);
    }
}
