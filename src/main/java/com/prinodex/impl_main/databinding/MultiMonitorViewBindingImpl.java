/*
 * Implements the multi-monitor binding: the constructor maps a seven-slot array with the root
 * RelativeLayout at 0 and the four items and two line views at 1 to 6. It hands those six to the
 * superclass, keeps the root privately and marks itself dirty. Nothing is observed and no
 * variables exist, so only invalidateAll sets mDirtyFlags, and executeBindings clears it.
 */
package com.prinodex.impl_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinodex.impl_main.R;

public class MultiMonitorViewBindingImpl extends MultiMonitorViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Slots run from the first to the fourth item, then the two lines.
        viewsWithIds.put(R.id.first_item, 1);
        viewsWithIds.put(R.id.second_item, 2);
        viewsWithIds.put(R.id.third_item, 3);
        viewsWithIds.put(R.id.fourth_item, 4);
        viewsWithIds.put(R.id.viewLineOne, 5);
        viewsWithIds.put(R.id.viewLineTwo, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MultiMonitorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private MultiMonitorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so slot 4 (fourth_item) comes second and slots 2
        // and 3 come after it.
        super(bindingComponent, root, 0
            , (com.landalia.monitor.multi_monitor.MultiMonitorItem) bindings[1]
            , (com.landalia.monitor.multi_monitor.MultiMonitorItem) bindings[4]
            , (com.landalia.monitor.multi_monitor.MultiMonitorItem) bindings[2]
            , (com.landalia.monitor.multi_monitor.MultiMonitorItem) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
                // Returns true for any id, although nothing is stored.
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: the local field count is 0, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all it does; no view values are set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
