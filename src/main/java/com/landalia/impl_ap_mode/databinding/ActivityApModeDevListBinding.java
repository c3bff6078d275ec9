/*
 * Abstract data-binding class for the AP-mode device list layout. It holds non-null references to
 * an image view, a pull-to-refresh frame, a recycler view and a title view. Its static factories
 * either inflate the layout or bind a view that was already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and the result
 * is cast to this type. When a caller gives no component, DataBindingUtil's default component is
 * used.
 */
package com.landalia.impl_ap_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.impl_ap_mode.R_2;
import com.landalia.widget_common.titleview.GwCommonTitleView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ActivityApModeDevListBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivChangeMode;
    @NonNull
    public final PtrFrameLayout mPtrFrame;
    @NonNull
    public final RecyclerView rcApDevList;
    @NonNull
    public final GwCommonTitleView tlTitle;

    /**
     * Passes the component, root view and local field count to ViewDataBinding, then stores the
     * four child views that the subclass has already looked up in the inflated tree.
     */
    public ActivityApModeDevListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivChangeMode, PtrFrameLayout mPtrFrame, RecyclerView rcApDevList, GwCommonTitleView tlTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChangeMode = ivChangeMode;
        this.mPtrFrame = mPtrFrame;
        this.rcApDevList = rcApDevList;
        this.tlTitle = tlTitle;
    }

    @NonNull
    public static ActivityApModeDevListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload but with the default component; attachToRoot decides
        // whether the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApModeDevListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityApModeDevListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the tree is inflated detached, so the caller must add
        // getRoot() to a parent itself.
        return (ActivityApModeDevListBinding) ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_ap_mode_dev_list, (ViewGroup) null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityApModeDevListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The one inflate path that honours a caller-supplied parent and attach choice; the other
        // overloads end here or in the detached variant above.
        return (ActivityApModeDevListBinding) ViewDataBinding.inflateInternal(inflater, R_2.layout.activity_ap_mode_dev_list, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from activity_ap_mode_dev_list, using the default component.
     */
    public static ActivityApModeDevListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityApModeDevListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityApModeDevListBinding) ViewDataBinding.bind(component, view, R_2.layout.activity_ap_mode_dev_list);
    }
}
