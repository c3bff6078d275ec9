/*
 * Provides data-binding entry points for the scan-BLE-devices dialog layout. The overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads hand the layout id to ViewDataBinding and cast the result to this type.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

/**
 * Binding for layout prinodex_dialog_scan_ble_devices. The root FrameLayout is the only view it
 * exposes.
 */
public abstract class PrinodexDialogScanBleDevicesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flRoot;

    /**
     * Takes the binding component, the root view and the observed-field count, which go to
     * ViewDataBinding unchanged, plus the already-located root FrameLayout that becomes flRoot.
     */
    public PrinodexDialogScanBleDevicesBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
        this.flRoot = frameLayout;
    }

    /**
     * Binds a view that was already inflated; the view is expected to be the root of this layout,
     * since binding is resolved by the layout id.
     */
    public static PrinodexDialogScanBleDevicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z is the attach-to-parent flag and is passed through to inflateInternal unchanged.
     */
    @NonNull
    public static PrinodexDialogScanBleDevicesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrinodexDialogScanBleDevicesBinding bind(@NonNull View view, @Nullable Object obj) {
        return (PrinodexDialogScanBleDevicesBinding) ViewDataBinding.bind(obj, view, R_2.layout.prinodex_dialog_scan_ble_devices);
    }

    @Deprecated
    @NonNull
    public static PrinodexDialogScanBleDevicesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (PrinodexDialogScanBleDevicesBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.prinodex_dialog_scan_ble_devices, viewGroup, z, obj);
    }

    @NonNull
    public static PrinodexDialogScanBleDevicesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrinodexDialogScanBleDevicesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and no attach, so no parent layout params are applied to the
        // root.
        return (PrinodexDialogScanBleDevicesBinding) ViewDataBinding.inflateInternal(layoutInflater, R_2.layout.prinodex_dialog_scan_ble_devices, null, false, obj);
    }
}
