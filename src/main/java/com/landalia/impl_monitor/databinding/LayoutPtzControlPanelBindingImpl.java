/*
 * Concrete binding for the PTZ control panel. It finds every child view by id in a single pass
 * over the inflated tree and hands them to the parent constructor. The layout binds no variables
 * or observable fields, so the dirty flag only records whether a rebind has been requested, and
 * executeBindings just clears it. Construction runs in this order: map the views, clear the root
 * tag, tag the root with this binding, then schedule a first rebind.
 */
package com.landalia.impl_monitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.impl_monitor.R;

public class LayoutPtzControlPanelBindingImpl extends LayoutPtzControlPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots run 1 to 13 because
     * slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pcb_zoom_up, 1);
        sViewsWithIds.put(R.id.pcb_zoom_down, 2);
        sViewsWithIds.put(R.id.pcb_focus_up, 3);
        sViewsWithIds.put(R.id.pcb_focus_down, 4);
        sViewsWithIds.put(R.id.ll_zoom, 5);
        sViewsWithIds.put(R.id.v_zoom_up, 6);
        sViewsWithIds.put(R.id.tv_zoom, 7);
        sViewsWithIds.put(R.id.v_zoom_down, 8);
        sViewsWithIds.put(R.id.v_ptz_center, 9);
        sViewsWithIds.put(R.id.ll_focus, 10);
        sViewsWithIds.put(R.id.v_focus_up, 11);
        sViewsWithIds.put(R.id.tv_focus, 12);
        sViewsWithIds.put(R.id.v_focus_down, 13);
    }

    public LayoutPtzControlPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must exceed the highest slot: 13 ids plus the root in slot 0 gives 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutPtzControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds. For example, R.id.ll_focus is stored in slot 10
        // and reaches the llFocus parameter, while bindings[0], the root, becomes clRoot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.landalia.impl_monitor.ui.widget.ptz_control.PtzControlBtn) bindings[4]
            , (com.landalia.impl_monitor.ui.widget.ptz_control.PtzControlBtn) bindings[3]
            , (com.landalia.impl_monitor.ui.widget.ptz_control.PtzControlBtn) bindings[2]
            , (com.landalia.impl_monitor.ui.widget.ptz_control.PtzControlBtn) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (com.landalia.direction_control.DirectionControlView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            );
        // Clears the plain tag that mapping read. setRootTag then stores this binding on the root
        // under its own key, so the binding can later be looked up from the view.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Sets the flag and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, since nothing else is bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is updated because there are no bound expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
