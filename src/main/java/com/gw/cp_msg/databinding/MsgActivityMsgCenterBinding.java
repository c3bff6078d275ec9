/*
 * Holds typed references to the views of the msg_activity_msg_center layout: a title bar, two tab
 * blocks that each have a label, a count and an underline view, and a ViewPager2. Callers get an
 * instance in one of two ways: an inflate overload builds a new view tree, and a bind overload
 * wraps a tree that already exists. Every overload ends in a ViewDataBinding helper called with
 * R.layout.msg_activity_msg_center. The concrete subclass locates the views and sets the final
 * fields once, in the constructor.
 */
package com.gw.cp_msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_msg.R;
import com.peldania.lib_widget.title.AppTitle;

/**
 * Abstract, so that the subclass decides how the views are located. The fields are final and are
 * set only in the constructor, so each one points at the same view for the life of the binding.
 */
public abstract class MsgActivityMsgCenterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clActiveMsg;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSystemMsg;
    @NonNull
    public final android.widget.LinearLayout clTab;
    @NonNull
    public final AppTitle layoutTitle;
    @NonNull
    public final TextView tvActiveMsg;
    @NonNull
    public final android.widget.TextView tvActiveMsgCount;
    @NonNull
    public final android.widget.TextView tvSysMsg;
    @NonNull
    public final android.widget.TextView tvSysMsgCount;
    @NonNull
    public final android.view.View viewActiveLine;
    @NonNull
    public final android.view.View viewSystemLine;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewpager;
    /**
     * Views arrive in the same order as the fields, and the subclass must cast its array slots in
     * exactly this order. _localFieldCount is the number of observable fields the binding watches
     * and goes straight to ViewDataBinding.
     */
    public MsgActivityMsgCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
          androidx.constraintlayout.widget.ConstraintLayout clActiveMsg,
          androidx.constraintlayout.widget.ConstraintLayout clSystemMsg,
          android.widget.LinearLayout clTab,
          AppTitle layoutTitle,
          TextView tvActiveMsg,
          android.widget.TextView tvActiveMsgCount,
          android.widget.TextView tvSysMsg,
          android.widget.TextView tvSysMsgCount,
          android.view.View viewActiveLine,
          android.view.View viewSystemLine,
          androidx.viewpager2.widget.ViewPager2 viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clActiveMsg = clActiveMsg;
        this.clSystemMsg = clSystemMsg;
        this.clTab = clTab;
        this.layoutTitle = layoutTitle;
        this.tvActiveMsg = tvActiveMsg;
        this.tvActiveMsgCount = tvActiveMsgCount;
        this.tvSysMsg = tvSysMsg;
        this.tvSysMsgCount = tvSysMsgCount;
        this.viewActiveLine = viewActiveLine;
        this.viewSystemLine = viewSystemLine;
        this.viewpager = viewpager;
    }
    @NonNull
    public static MsgActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container. The
        // component is whatever default DataBindingUtil holds at call time, and it may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MsgActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new tree is added to root. When it is false, root only
        // supplies layout params, and a null root supplies none.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MsgActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding
        // created for its root view, typed as this class.
        return androidx.databinding.ViewDataBinding.<MsgActivityMsgCenterBinding>inflateInternal(inflater, R.layout.msg_activity_msg_center, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MsgActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot false, so the
        // tree stays detached.
        return androidx.databinding.ViewDataBinding.<MsgActivityMsgCenterBinding>inflateInternal(inflater, R.layout.msg_activity_msg_center, null, false, component);
    }
    public static MsgActivityMsgCenterBinding bind(@NonNull View view) {
        // Wraps a view tree that was inflated elsewhere instead of creating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MsgActivityMsgCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The base helper asks DataBindingUtil for the binding of this layout id. The view is
        // expected to be the root of msg_activity_msg_center, and the result is cast to this type.
        return (MsgActivityMsgCenterBinding)bind(component, view, R.layout.msg_activity_msg_center);
    }
}
