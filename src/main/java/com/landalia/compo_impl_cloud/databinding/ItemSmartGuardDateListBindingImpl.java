/*
 * Fills the date row binding from an inflated view tree and tracks a single dirty flag, with no
 * variables or observed fields. The public constructor runs mapBindings once into a four-slot
 * array. Slot 0 is the root LinearLayout and slots 1 to 3 come from the id table. The private
 * constructor hands those three slots to the parent in its own parameter order and keeps the root
 * privately.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R_2;

public class ItemSmartGuardDateListBindingImpl extends ItemSmartGuardDateListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tv_date goes to slot 1, v_point to 2 and v_dash to 3.
        sViewsWithIds.put(R_2.id.tv_date, 1);
        sViewsWithIds.put(R_2.id.v_point, 2);
        sViewsWithIds.put(R_2.id.v_dash, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSmartGuardDateListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSmartGuardDateListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Trace: tvDate takes bindings[1], vDash bindings[3], vPoint bindings[2]; both casts are
        // to View, so a swapped index would bind the wrong view silently.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the root carried for binding lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to one and requests a rebind; the first executeBindings just clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag is what hasPendingBindings reports as pending work.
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
        // Any variable id is reported as set, yet nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never triggers a rebind.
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
