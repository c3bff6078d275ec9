/*
 * Builds a binding for an already inflated view tree, which is the opposite of the inflate path on
 * the parent class. The public constructor has mapBindings gather six views into an array. The
 * private constructor passes five of them to the superclass, keeps the root and marks the binding
 * dirty. mDirtyFlags is the only state that changes. invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock. With no variables or
 * watched fields, a rebind only resets the flag.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.compo_impl_config_net.R_2;

public class LayoutBatteryDevReadyFirstStepBindingImpl extends LayoutBatteryDevReadyFirstStepBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // numbering here starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R_2.id.iv_dev_battery_ready_question, 1);
        sViewsWithIds.put(R_2.id.ll_default_layout, 2);
        sViewsWithIds.put(R_2.id.type_one, 3);
        sViewsWithIds.put(R_2.id.type_two, 4);
        sViewsWithIds.put(R_2.id.dcv_custom, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutBatteryDevReadyFirstStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root in slot 0 plus the five slots above. mapBindings runs inside
        // this(...) because the superclass constructor needs the views before this class can set
        // any field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutBatteryDevReadyFirstStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass parameter order, not slot order, so slot 5 (dcv_custom) is
        // passed first. A local field count of 0 means no observable is tracked.
        super(bindingComponent, root, 0
            , (com.landalia.compo_impl_confignet.view.DeviceConnectView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.landalia.compo_impl_confignet.view.DeviceReadyView) bindings[3]
            , (com.landalia.compo_impl_confignet.view.DeviceReadyView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag. setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is ever set, so any nonzero value means a rebind is pending.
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
        boolean variableSet = true;
            // Stores nothing and reports true for every id and value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views here. Clearing the flag alone makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
