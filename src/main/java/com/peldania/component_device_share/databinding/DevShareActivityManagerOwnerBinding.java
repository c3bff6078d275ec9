/*
 * Gives typed access to the views of the dev_share_activity_manager_owner layout: a title bar, an
 * ImageView, four TextViews, a plain View, a RecyclerView and a Button. Callers either inflate the
 * layout or bind to an existing root through the static methods. Each non-deprecated form forwards
 * to a deprecated twin, passing DataBindingUtil's default component. Those twins hand the layout
 * id to ViewDataBinding, which returns the matching concrete binding cast to this type. Fields are
 * final and set once in the constructor.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.component_device_share.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class DevShareActivityManagerOwnerBinding extends ViewDataBinding {

    @NonNull
    public final Button btnShareStop;
    @NonNull
    public final ImageView ivDeviceIcon;
    @NonNull
    public final AppTitle layoutTitle;
    /**
     * Typed as plain View, so callers get only the base View API for it without a cast.
     */
    @NonNull
    public final View linePermission;
    @NonNull
    public final RecyclerView rvFriends;
    @NonNull
    public final TextView tvAddVisitor;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvHadShareFriends;
    @NonNull
    public final TextView tvPermissionSetting;

    /**
     * Nine views arrive in field name order. A subclass must place each one in the matching
     * position; four share the TextView type, so a swap would still compile and silently mislabel
     * the views.
     */
    public DevShareActivityManagerOwnerBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, Button btnShareStop, ImageView ivDeviceIcon,
                                               AppTitle layoutTitle, View linePermission, RecyclerView rvFriends,
                                               TextView tvAddVisitor, TextView tvDeviceName, TextView tvHadShareFriends,
                                               TextView tvPermissionSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShareStop = btnShareStop;
        this.ivDeviceIcon = ivDeviceIcon;
        this.layoutTitle = layoutTitle;
        this.linePermission = linePermission;
        this.rvFriends = rvFriends;
        this.tvAddVisitor = tvAddVisitor;
        this.tvDeviceName = tvDeviceName;
        this.tvHadShareFriends = tvHadShareFriends;
        this.tvPermissionSetting = tvPermissionSetting;
    }

    public static DevShareActivityManagerOwnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevShareActivityManagerOwnerBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DevShareActivityManagerOwnerBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // Attaches to a view tree that already exists instead of inflating a new one.
        return (DevShareActivityManagerOwnerBinding) bind(component, view,
                R.layout.dev_share_activity_manager_owner);
    }

    @Deprecated
    @NonNull
    public static DevShareActivityManagerOwnerBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters for the returned view.
        return (DevShareActivityManagerOwnerBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.dev_share_activity_manager_owner, root,
                        attachToRoot, component);
    }

    @NonNull
    public static DevShareActivityManagerOwnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevShareActivityManagerOwnerBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        return (DevShareActivityManagerOwnerBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.dev_share_activity_manager_owner, null, false,
                        component);
    }
}
