/*
 * Builds the concrete binding for layout_device_ready. mapBindings fills a 4-slot array: slot 0
 * holds the root LinearLayout and slots 1 to 3 hold the title, description and image views. The
 * private constructor hands those views to LayoutDeviceReadyBinding. Because the binding has no
 * variables, mDirtyFlags only marks a pending rebind: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings tests it.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.compo_impl_config_net.R_2;

public class LayoutDeviceReadyBindingImpl extends LayoutDeviceReadyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers differ from the parent's parameter order. Title is 1, description 2 and
        // image 3, so the constructor passes bindings[3], [2], [1] to match ivReadyImg,
        // tvReadyDesc, tvReadyTitle.
        sViewsWithIds.put(R_2.id.tv_ready_title, 1);
        sViewsWithIds.put(R_2.id.tv_ready_desc, 2);
        sViewsWithIds.put(R_2.id.iv_ready_img, 3);
    }
    /**
     * Starts with all bits set, so a rebind counts as pending from creation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDeviceReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root slot plus the three IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDeviceReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind after the views and root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the flag is already visible to executeBindings when the
        // rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
