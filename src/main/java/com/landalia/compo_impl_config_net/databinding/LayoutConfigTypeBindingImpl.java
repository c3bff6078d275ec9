/*
 * Fills the config-type binding from an inflated tree whose root is a ConstraintLayout.
 * mapBindings collects five views by the slot table, four go to the superclass and the root is
 * kept here. A single dirty flag, guarded by the instance lock, tracks whether a rebind is
 * pending.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.compo_impl_config_net.R_2;

public class LayoutConfigTypeBindingImpl extends LayoutConfigTypeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are array indexes for mapBindings. Slot 0 is left for the root, so these
        // run 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R_2.id.tv_config_type, 1);
        sViewsWithIds.put(R_2.id.iv_config_type, 2);
        sViewsWithIds.put(R_2.id.iv_config_type_device, 3);
        sViewsWithIds.put(R_2.id.tv_config_desc, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutConfigTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 must equal the highest slot plus one, here 4 + 1. A smaller value would
        // leave no room for tv_config_desc.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutConfigTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is matched to its superclass parameter by slot. For example, slot 1
        // (tv_config_type) is passed last because the superclass lists tvConfigType after
        // tvConfigDesc.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag from the ConstraintLayout root before setRootTag records this binding on
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the pending rebind finds every field already set.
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
            // Any bit left from the initial all-ones value or from invalidateAll counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No value is kept, whatever the id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset. No view changes here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
