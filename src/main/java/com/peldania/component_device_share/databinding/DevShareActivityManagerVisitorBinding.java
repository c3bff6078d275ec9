/*
 * Typed handle for the dev_share_activity_manager_visitor layout, holding a title bar, a Button,
 * an AppCompatImageView and two AppCompatTextViews. The static methods either inflate that layout
 * or bind to an existing view of it. Forms without a component argument pass DataBindingUtil's
 * default component on to the deprecated forms. Those forms give the layout id to ViewDataBinding
 * and cast its result to this type. Every field is final and assigned only in the constructor.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_device_share.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class DevShareActivityManagerVisitorBinding extends ViewDataBinding {

    @NonNull
    public final Button btnDeleteDev;
    @NonNull
    public final AppCompatImageView ivDeviceImg;
    @NonNull
    public final AppTitle layoutTitle;
    @NonNull
    public final AppCompatTextView tvDeviceName;
    @NonNull
    public final AppCompatTextView tvOwnerInfo;

    /**
     * Views arrive in field name order. tvDeviceName and tvOwnerInfo share a type, so swapping
     * them compiles but mislabels the views.
     */
    public DevShareActivityManagerVisitorBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, Button btnDeleteDev, AppCompatImageView ivDeviceImg,
                                                 AppTitle layoutTitle, AppCompatTextView tvDeviceName, AppCompatTextView tvOwnerInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeleteDev = btnDeleteDev;
        this.ivDeviceImg = ivDeviceImg;
        this.layoutTitle = layoutTitle;
        this.tvDeviceName = tvDeviceName;
        this.tvOwnerInfo = tvOwnerInfo;
    }

    public static DevShareActivityManagerVisitorBinding bind(@NonNull View view) {
        // Shortcut for bind(view, component) with the default component; the deprecated overload
        // below does the work.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevShareActivityManagerVisitorBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DevShareActivityManagerVisitorBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        // Reuses the view tree rooted at view; the layout id selects which binding the library
        // builds for it.
        return (DevShareActivityManagerVisitorBinding) bind(component, view,
                R.layout.dev_share_activity_manager_visitor);
    }

    @Deprecated
    @NonNull
    public static DevShareActivityManagerVisitorBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DevShareActivityManagerVisitorBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.dev_share_activity_manager_visitor, root,
                        attachToRoot, component);
    }

    @NonNull
    public static DevShareActivityManagerVisitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevShareActivityManagerVisitorBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // No parent and no attaching: the caller receives a detached root and must add it to a
        // container. Layout parameters on the root element are not applied.
        return (DevShareActivityManagerVisitorBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.dev_share_activity_manager_visitor, null, false,
                        component);
    }
}
