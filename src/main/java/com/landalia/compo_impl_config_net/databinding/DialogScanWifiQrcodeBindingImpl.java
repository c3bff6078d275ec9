/*
 * Wires the Wi-Fi QR-code scan dialog: six IDs map to slots 1–6, mapBindings fills a 7-slot array
 * from the inflated tree, and the private constructor casts slot 1 to LottieAnimationView, 2 to
 * ConstraintLayout, 3 to ImageView, 4 and 5 to LinearLayout, and 6 to TextView. Since the layout
 * has no variables, the binding's only state is a dirty flag set by invalidateAll and cleared by
 * executeBindings.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class DialogScanWifiQrcodeBindingImpl extends DialogScanWifiQrcodeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_scan_qrcode, 1);
        sViewsWithIds.put(R.id.cl_card_background, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.ll_search_wifi_pwd, 4);
        sViewsWithIds.put(R.id.ll_upload_qrcode_bitmap, 5);
        sViewsWithIds.put(R.id.tv_get_wifi_pwd_tip, 6);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogScanWifiQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six mapped IDs plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogScanWifiQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared just above; this binding takes its place so the view can be
        // mapped back to this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag to 0 ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
