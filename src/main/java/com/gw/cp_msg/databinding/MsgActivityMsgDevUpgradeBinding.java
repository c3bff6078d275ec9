/*
 * Holds typed references to the two views of msg_activity_msg_dev_upgrade: a WidgetCommonTitleView
 * title and a RecyclerView. The inflate overloads create a new tree from that layout, and the bind
 * overloads wrap a tree that already exists. All of them pass
 * R.layout.msg_activity_msg_dev_upgrade to ViewDataBinding helpers. The concrete subclass sets
 * both final fields once, from the views it locates.
 */
package com.gw.cp_msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_msg.R;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public abstract class MsgActivityMsgDevUpgradeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final WidgetCommonTitleView layoutTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMsgInfo;
    /**
     * Arguments follow the field order, layoutTitle then rvMsgInfo, and the subclass casts its
     * slots 1 and 2 in that order.
     */
    public MsgActivityMsgDevUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
          WidgetCommonTitleView layoutTitle,
          androidx.recyclerview.widget.RecyclerView rvMsgInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.rvMsgInfo = rvMsgInfo;
    }
    @NonNull
    public static MsgActivityMsgDevUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and DataBindingUtil's default component, which may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MsgActivityMsgDevUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the tree is added to root. When it is false, root only
        // provides layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MsgActivityMsgDevUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout through DataBindingUtil and returns the binding for
        // its root, typed as this class.
        return androidx.databinding.ViewDataBinding.<MsgActivityMsgDevUpgradeBinding>inflateInternal(inflater, R.layout.msg_activity_msg_dev_upgrade, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MsgActivityMsgDevUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and attachToRoot false, so the new tree is not attached to any parent.
        return androidx.databinding.ViewDataBinding.<MsgActivityMsgDevUpgradeBinding>inflateInternal(inflater, R.layout.msg_activity_msg_dev_upgrade, null, false, component);
    }
    public static MsgActivityMsgDevUpgradeBinding bind(@NonNull View view) {
        // Used for a tree that was inflated elsewhere.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MsgActivityMsgDevUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of msg_activity_msg_dev_upgrade, and the binding
        // found for it is cast to this type.
        return (MsgActivityMsgDevUpgradeBinding)bind(component, view, R.layout.msg_activity_msg_dev_upgrade);
    }
}
