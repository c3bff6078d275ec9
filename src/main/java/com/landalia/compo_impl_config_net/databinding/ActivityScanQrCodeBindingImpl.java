/*
 * Concrete binding for the QR code scan layout. A static table assigns thirty view ids to slots 1
 * to 30, the public constructor has the base class walk the tree into a 31-slot array, and the
 * private constructor casts each slot into the superclass field that expects it, with the root
 * ConstraintLayout in slot 0. The layout has no variables or observables. The dirty flag is
 * therefore the only state: invalidateAll sets it and schedules a rebind, hasPendingBindings reads
 * it, and executeBindings clears it, all under the instance lock.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public class ActivityScanQrCodeBindingImpl extends ActivityScanQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the table, not the field names: scan_view takes slot 1, and tv_bell_device
        // takes the last slot, 30.
        sViewsWithIds.put(R_2.id.scan_view, 1);
        sViewsWithIds.put(R_2.id.view_bg_scan, 2);
        sViewsWithIds.put(R_2.id.v_status, 3);
        sViewsWithIds.put(R_2.id.cl_title, 4);
        sViewsWithIds.put(R_2.id.iv_back, 5);
        sViewsWithIds.put(R_2.id.tx_title, 6);
        sViewsWithIds.put(R_2.id.iv_web, 7);
        sViewsWithIds.put(R_2.id.iv_scan_ble_title, 8);
        sViewsWithIds.put(R_2.id.capture_crop_view, 9);
        sViewsWithIds.put(R_2.id.cl_scan_layout, 10);
        sViewsWithIds.put(R_2.id.capture_scan_line, 11);
        sViewsWithIds.put(R_2.id.view_left, 12);
        sViewsWithIds.put(R_2.id.view_bottom, 13);
        sViewsWithIds.put(R_2.id.view_right, 14);
        sViewsWithIds.put(R_2.id.capture_mask_bottom, 15);
        sViewsWithIds.put(R_2.id.tv_scan_qr_code_hint, 16);
        sViewsWithIds.put(R_2.id.tv_scan_qr_code_btn, 17);
        sViewsWithIds.put(R_2.id.view_top_capture, 18);
        sViewsWithIds.put(R_2.id.view_bottom_capture, 19);
        sViewsWithIds.put(R_2.id.tv_scan_bar_code, 20);
        sViewsWithIds.put(R_2.id.iv_grallery, 21);
        sViewsWithIds.put(R_2.id.iv_open_light, 22);
        sViewsWithIds.put(R_2.id.cl_device_type, 23);
        sViewsWithIds.put(R_2.id.cl_no_qrcode, 24);
        sViewsWithIds.put(R_2.id.tv_no_qrcode, 25);
        sViewsWithIds.put(R_2.id.iv_down_up, 26);
        sViewsWithIds.put(R_2.id.cl_type, 27);
        sViewsWithIds.put(R_2.id.tv_wifi_device, 28);
        sViewsWithIds.put(R_2.id.tv_4g_device, 29);
        sViewsWithIds.put(R_2.id.tv_bell_device, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityScanQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the root slot plus thirty mapped ids. Adding an id to the table means raising this
        // count so the new slot fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityScanQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's name-sorted parameter order, so slot numbers jump
        // around. For example, bindings[9] (capture_crop_view) comes first, and tv_4g_device in
        // slot 29 is the sixteenth argument. The 0 means that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.gw.lib_qrcode_google.QRCodeScanView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (com.landalia.widget_common.immersive.PrinodexImmersiveView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root held during mapping, and setRootTag then associates this binding
        // with root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flag with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holding the monitor keeps this write from interleaving with the reads and resets in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so the flag stays set from construction until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables to push into views, resetting the flag is the whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
