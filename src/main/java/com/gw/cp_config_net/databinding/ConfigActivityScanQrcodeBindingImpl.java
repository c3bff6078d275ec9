/*
 * Binds the QR scanning screen's layout. At construction it maps the inflated view tree into an
 * array by id, hands nineteen views to the generated base class as fields, and tags the root so
 * the binding can be found from it. The layout declares no variables or expressions, so the
 * binding cycle only moves one dirty bit: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it in between.
 */
package com.gw.cp_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_config_net.R;

public class ConfigActivityScanQrcodeBindingImpl extends ConfigActivityScanQrcodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.capture_preview, 1);
        sViewsWithIds.put(R.id.layout_scan, 2);
        sViewsWithIds.put(R.id.view_top, 3);
        sViewsWithIds.put(R.id.config_scan_frame, 4);
        sViewsWithIds.put(R.id.img_scan_line, 5);
        sViewsWithIds.put(R.id.view_left, 6);
        sViewsWithIds.put(R.id.view_right, 7);
        sViewsWithIds.put(R.id.view_bottom, 8);
        sViewsWithIds.put(R.id.v_immer, 9);
        sViewsWithIds.put(R.id.v_navi, 10);
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.iv_scan_ble_title, 12);
        sViewsWithIds.put(R.id.tv_notice, 13);
        sViewsWithIds.put(R.id.tv_setting, 14);
        sViewsWithIds.put(R.id.iv_light, 15);
        sViewsWithIds.put(R.id.tv_light, 16);
        sViewsWithIds.put(R.id.iv_gallery, 17);
        sViewsWithIds.put(R.id.tv_gallery, 18);
        sViewsWithIds.put(R.id.iv_ble, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConfigActivityScanQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots hold the root plus the nineteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ConfigActivityScanQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field order, not slot order. For example, the second
        // argument is bindings[4], the view registered as config_scan_frame, and the third is
        // bindings[5], img_scan_line. The zero means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.peldania.lib_qrcode.JalvovelQRCodeScanView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.peldania.lib_widget.immersive.RooqooImmersiveView) bindings[9]
            , (com.peldania.lib_widget.immersive.RooqooImmersiveView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from the layout, which mapBindings has already read.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. Setting it also replaces the
                // all-ones starting value of the dirty field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
