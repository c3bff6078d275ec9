/*
 * Exposes the six views of layout_plugged_dev_ready_first_step as final fields: a
 * DeviceConnectView, a question ImageView, a LinearLayout and three DeviceReadyView instances.
 * They are set once in the constructor by LayoutPluggedDevReadyFirstStepBindingImpl. The static
 * bind and inflate methods are the entry points. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which call
 * ViewDataBinding.bind or inflateInternal with this layout's resource ID and cast the result.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;
import com.landalia.compo_impl_confignet.view.DeviceConnectView;
import com.landalia.compo_impl_confignet.view.DeviceReadyView;

public abstract class LayoutPluggedDevReadyFirstStepBinding extends ViewDataBinding {

    @NonNull
    public final DeviceConnectView dcvCustom;
    @NonNull
    public final ImageView ivDevPluggedReadyQuestion;
    @NonNull
    public final LinearLayout llDefaultLayout;
    @NonNull
    public final DeviceReadyView typeOne;
    @NonNull
    public final DeviceReadyView typeThree;
    @NonNull
    public final DeviceReadyView typeTwo;

    /**
     * typeThree comes before typeTwo in this parameter list, so a caller that passes the views in
     * visual order would wire them to the wrong fields.
     */
    public LayoutPluggedDevReadyFirstStepBinding(Object bindingComponent, View view, int localFieldCount, DeviceConnectView dcvCustom, ImageView ivDevPluggedReadyQuestion, LinearLayout llDefaultLayout, DeviceReadyView typeOne, DeviceReadyView typeThree, DeviceReadyView typeTwo) {
        super(bindingComponent, view, localFieldCount);
        this.dcvCustom = dcvCustom;
        this.ivDevPluggedReadyQuestion = ivDevPluggedReadyQuestion;
        this.llDefaultLayout = llDefaultLayout;
        this.typeOne = typeOne;
        this.typeThree = typeThree;
        this.typeTwo = typeTwo;
    }

    /**
     * The view must be the root of this layout's view tree, because the bind call is keyed to
     * layout_plugged_dev_ready_first_step.
     */
    public static LayoutPluggedDevReadyFirstStepBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPluggedDevReadyFirstStepBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflating with no parent and attachToParent false, so the returned root
        // has no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPluggedDevReadyFirstStepBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library mapping this layout ID to a subclass of this type.
        return (LayoutPluggedDevReadyFirstStepBinding) ViewDataBinding.bind(component, view, R_2.layout.layout_plugged_dev_ready_first_step);
    }

    @NonNull
    public static LayoutPluggedDevReadyFirstStepBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true the root is added to viewGroup. When false, viewGroup only
        // supplies layout parameters and may be null.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPluggedDevReadyFirstStepBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // The five-argument overload that the others funnel into when inflating with a parent.
        return (LayoutPluggedDevReadyFirstStepBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.layout_plugged_dev_ready_first_step, viewGroup, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static LayoutPluggedDevReadyFirstStepBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passing null and false inflates a detached root without parent layout parameters.
        return (LayoutPluggedDevReadyFirstStepBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.layout_plugged_dev_ready_first_step, null, false, component);
    }
}
