/*
 * Holds typed references to the views of msg_activity_msg_info: an AppTitle bar and a
 * RecyclerView. Callers either inflate a new tree from that layout or bind a tree that already
 * exists. Each overload forwards to a ViewDataBinding helper with R.layout.msg_activity_msg_info,
 * and the concrete subclass fills the two final fields once, in its constructor.
 */
package com.gw.cp_msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_msg.R;

public abstract class MsgActivityMsgInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.peldania.lib_widget.title.AppTitle appTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMsgInfo;
    /**
     * Takes appTitle before rvMsgInfo, matching the field order. The subclass passes its slots 1
     * and 2 in that order, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    public MsgActivityMsgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
          com.peldania.lib_widget.title.AppTitle appTitle,
          androidx.recyclerview.widget.RecyclerView rvMsgInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.rvMsgInfo = rvMsgInfo;
    }
    @NonNull
    public static MsgActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and uses the default component held by DataBindingUtil, which
        // may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MsgActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. Otherwise root only
        // contributes layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MsgActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates msg_activity_msg_info via DataBindingUtil and returns the
        // binding for its root view.
        return androidx.databinding.ViewDataBinding.<MsgActivityMsgInfoBinding>inflateInternal(inflater, R.layout.msg_activity_msg_info, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MsgActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument form with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<MsgActivityMsgInfoBinding>inflateInternal(inflater, R.layout.msg_activity_msg_info, null, false, component);
    }
    public static MsgActivityMsgInfoBinding bind(@NonNull View view) {
        // Binds a tree that already exists instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MsgActivityMsgInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks DataBindingUtil for the binding of this layout id on the view, which is expected to
        // be the layout's root, and casts the result.
        return (MsgActivityMsgInfoBinding)bind(component, view, R.layout.msg_activity_msg_info);
    }
}
