/*
 * Fills the type-title binding from an inflated tree. mapBindings puts seven views in an array by
 * id, the superclass gets six of them and the LinearLayout root stays here. A single lock-guarded
 * dirty flag records whether a rebind is pending. The constructor sets the flag, and
 * executeBindings clears it without touching any view.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.compo_impl_config_net.R_2;

public class LayoutDevReadyTypeTitleBindingImpl extends LayoutDevReadyTypeTitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The plugged views take slots 1 to 3 and the battery views 4 to 6. Slot 0 is the root.
        sViewsWithIds.put(R_2.id.ll_dev_ready_plugged, 1);
        sViewsWithIds.put(R_2.id.tv_dev_plugged, 2);
        sViewsWithIds.put(R_2.id.v_dev_plugged, 3);
        sViewsWithIds.put(R_2.id.ll_dev_ready_battery, 4);
        sViewsWithIds.put(R_2.id.tv_dev_battery, 5);
        sViewsWithIds.put(R_2.id.v_dev_battery, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDevReadyTypeTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids, the highest being 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutDevReadyTypeTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants battery first, so slots 4 to 6 go in before slots 1 to 3. For
        // example, slot 4 (ll_dev_ready_battery) fills llDevReadyBattery and slot 1 fills
        // llDevReadyPlugged.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, so the rebind it requests sees a complete binding.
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
            // Nonzero means invalidateAll ran after the last executeBindings, or that construction
            // is still in progress.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports true for every id without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flag under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
