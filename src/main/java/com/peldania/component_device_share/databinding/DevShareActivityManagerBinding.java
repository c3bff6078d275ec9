/*
 * Typed handle for the dev_share_activity_manager layout, exposing a title bar, three LinearLayout
 * sections and two RecyclerViews so callers can reach them without findViewById. The static bind
 * overloads attach to a view already inflated from that layout, while the inflate overloads create
 * it. Shortcuts without a component argument delegate to the deprecated forms, passing
 * DataBindingUtil's default component. ViewDataBinding resolves the layout id to the concrete
 * subclass, and this class casts the result. Fields are final and assigned only in the
 * constructor, so they point at the same views for the binding's lifetime.
 */
package com.peldania.component_device_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldania.component_device_share.R;
import com.peldania.lib_widget.title.AppTitle;

public abstract class DevShareActivityManagerBinding extends ViewDataBinding {
    @NonNull
    public final AppTitle appTitle;
    @NonNull
    public final LinearLayout llFromShared;
    @NonNull
    public final LinearLayout llNoShared;
    @NonNull
    public final LinearLayout llShared;
    @NonNull
    public final RecyclerView rvDeviceFromShared;
    @NonNull
    public final RecyclerView rvDeviceShared;

    /**
     * Parameters follow field name order, not the order of views in the layout. A subclass must
     * pass each view in the matching position, or the wrong section ends up in a field; the three
     * LinearLayouts and the two RecyclerViews share types, so a swap still compiles.
     */
    public DevShareActivityManagerBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, AppTitle appTitle, LinearLayout llFromShared,
                                          LinearLayout llNoShared, LinearLayout llShared, RecyclerView rvDeviceFromShared,
                                          RecyclerView rvDeviceShared) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.llFromShared = llFromShared;
        this.llNoShared = llNoShared;
        this.llShared = llShared;
        this.rvDeviceFromShared = rvDeviceFromShared;
        this.rvDeviceShared = rvDeviceShared;
    }

    public static DevShareActivityManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DevShareActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DevShareActivityManagerBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // Works on a root view that already exists instead of inflating a new tree.
        return (DevShareActivityManagerBinding) bind(component, view,
                R.layout.dev_share_activity_manager);
    }

    @Deprecated
    @NonNull
    public static DevShareActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DevShareActivityManagerBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.dev_share_activity_manager, root, attachToRoot,
                        component);
    }

    @NonNull
    public static DevShareActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DevShareActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving the caller to add the returned
        // root to a container.
        return (DevShareActivityManagerBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.dev_share_activity_manager, null, false,
                        component);
    }
}
