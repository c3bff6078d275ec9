/*
 * Binds the views of the QR scanning screen to the fields of XtPluginActivityQrActivityBinding,
 * finding each one once by its id. The public constructor walks the view tree with mapBindings,
 * and the private one casts each slot of the result to its field type. The remaining methods share
 * mDirtyFlags under the instance lock: invalidateAll sets it and executeBindings clears it, with
 * no values to bind in between.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginActivityQrActivityBindingImpl extends XtPluginActivityQrActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot in the bindings array where mapBindings stores the view with that
        // id. Slot 0 holds the root, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.previewView, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.viewfinderView, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.v_sca_mask_top, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.v_sca_mask_bottom, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.v_sca_mask_left, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.v_sca_mask_right, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.v_scan_port, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_scan_iv, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_top_layout, 9);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_iv_back, 10);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_title_tv, 11);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_scan_tips, 12);
    }

    public XtPluginActivityQrActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is one root slot plus the twelve ids above; every slot up to 12 must fit in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityQrActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // id_iv_back is mapped to 10 above, so bindings[10] is cast to AppCompatImageView and
        // passed as the first view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.camera.view.PreviewView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (com.king.zxing.ViewfinderView) bindings[2]
            );
        // Clears the tag that the library reads on the root ConstraintLayout while mapping.
        // setRootTag then records this binding on the root so that bind() can return it later.
        this.idRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for every variableId and stores nothing, because nothing here reads a
        // variable.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
