/*
 * Builds the concrete binding for layout_plugged_dev_ready_first_step. mapBindings fills a 7-slot
 * array: slot 0 holds the root LinearLayout and slots 1 to 6 hold the IDs listed in sViewsWithIds.
 * The private constructor reorders those views into the parent's parameter order. The binding has
 * no variables, so mDirtyFlags only marks whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.compo_impl_config_net.R_2;

public class LayoutPluggedDevReadyFirstStepBindingImpl extends LayoutPluggedDevReadyFirstStepBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // type_two takes slot 4 and type_three slot 5. The constructor passes bindings[5] before
        // bindings[4] because the parent takes typeThree before typeTwo, and dcv_custom at slot 6
        // goes first.
        sViewsWithIds.put(R_2.id.iv_dev_plugged_ready_question, 1);
        sViewsWithIds.put(R_2.id.ll_default_layout, 2);
        sViewsWithIds.put(R_2.id.type_one, 3);
        sViewsWithIds.put(R_2.id.type_two, 4);
        sViewsWithIds.put(R_2.id.type_three, 5);
        sViewsWithIds.put(R_2.id.dcv_custom, 6);
    }
    /**
     * All bits set means a rebind is pending from construction onward.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPluggedDevReadyFirstStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root slot plus the six mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPluggedDevReadyFirstStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.landalia.compo_impl_confignet.view.DeviceConnectView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.landalia.compo_impl_confignet.view.DeviceReadyView) bindings[3]
            , (com.landalia.compo_impl_confignet.view.DeviceReadyView) bindings[5]
            , (com.landalia.compo_impl_confignet.view.DeviceReadyView) bindings[4]
            );
        // The cast requires the layout root to be a LinearLayout; any other type throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so the flag write happens before the rebind is
        // scheduled.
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
        // Ignores both arguments and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
