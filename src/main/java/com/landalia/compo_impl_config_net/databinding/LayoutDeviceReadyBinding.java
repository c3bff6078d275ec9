/*
 * Exposes the views of layout_device_ready as final fields: one image view and two text views, set
 * once in the constructor. Callers get an instance through the static bind and inflate methods.
 * The overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads. Those in turn call ViewDataBinding.bind or inflateInternal with the
 * layout_device_ready resource ID and cast the result to this type.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public abstract class LayoutDeviceReadyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivReadyImg;
    @NonNull
    public final TextView tvReadyDesc;
    @NonNull
    public final TextView tvReadyTitle;

    /**
     * localFieldCount goes straight to ViewDataBinding. LayoutDeviceReadyBindingImpl passes 0 and
     * supplies the views from its mapped array.
     */
    public LayoutDeviceReadyBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivReadyImg, TextView tvReadyDesc, TextView tvReadyTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ivReadyImg = ivReadyImg;
        this.tvReadyDesc = tvReadyDesc;
        this.tvReadyTitle = tvReadyTitle;
    }

    public static LayoutDeviceReadyBinding bind(@NonNull View view) {
        // The view must be the root of a layout_device_ready view tree, because the bind call
        // below is keyed to that layout ID.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceReadyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Behaves like the three-argument inflate with a null parent and attachToParent false, so
        // the returned root is detached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDeviceReadyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding class registered for
        // layout_device_ready.
        return (LayoutDeviceReadyBinding) ViewDataBinding.bind(component, view, R_2.layout.layout_device_ready);
    }

    @NonNull
    public static LayoutDeviceReadyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, LayoutInflater adds the new root to viewGroup. With false,
        // viewGroup only supplies layout parameters, and may be null.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDeviceReadyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (LayoutDeviceReadyBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.layout_device_ready, viewGroup, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static LayoutDeviceReadyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false mean the root gets no parent layout parameters and is not
        // attached anywhere.
        return (LayoutDeviceReadyBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.layout_device_ready, null, false, component);
    }
}
