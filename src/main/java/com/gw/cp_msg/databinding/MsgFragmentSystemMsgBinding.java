/*
 * Holds typed references to the views of msg_fragment_system_msg: a TextView, a plain View and a
 * RecyclerView. The inflate overloads create the tree from that layout, and the bind overloads
 * wrap one that already exists. All of them call ViewDataBinding helpers with
 * R.layout.msg_fragment_system_msg, and a concrete subclass fills the three final fields once, in
 * its constructor.
 */
package com.gw.cp_msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_msg.R;

/**
 * Abstract, so that a subclass supplies the located views. The final fields keep those same views
 * for the whole life of the binding.
 */
public abstract class MsgFragmentSystemMsgBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView clPushTip;
    @NonNull
    public final android.view.View llEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMsg;
    /**
     * Arguments come in field order, clPushTip, llEmpty, rvMsg, and a subclass must pass its casts
     * in that order. llEmpty is typed as a plain View, so only View methods are available on it
     * without a cast.
     */
    public MsgFragmentSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
          android.widget.TextView clPushTip,
          android.view.View llEmpty,
          androidx.recyclerview.widget.RecyclerView rvMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPushTip = clPushTip;
        this.llEmpty = llEmpty;
        this.rvMsg = rvMsg;
    }
    @NonNull
    public static MsgFragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using DataBindingUtil's default component, which may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MsgFragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root. False uses root only for layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MsgFragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates msg_fragment_system_msg via DataBindingUtil and returns the
        // binding for its root view.
        return androidx.databinding.ViewDataBinding.<MsgFragmentSystemMsgBinding>inflateInternal(inflater, R.layout.msg_fragment_system_msg, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MsgFragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as passing a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<MsgFragmentSystemMsgBinding>inflateInternal(inflater, R.layout.msg_fragment_system_msg, null, false, component);
    }
    public static MsgFragmentSystemMsgBinding bind(@NonNull View view) {
        // Wraps a tree that was inflated elsewhere, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MsgFragmentSystemMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // DataBindingUtil looks up the binding for this layout id on the view, which is expected
        // to be the layout's root, and the result is cast to this type.
        return (MsgFragmentSystemMsgBinding)bind(component, view, R.layout.msg_fragment_system_msg);
    }
}
