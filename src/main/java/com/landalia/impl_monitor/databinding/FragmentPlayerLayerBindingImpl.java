/*
 * Fills the thirteen fields of FragmentPlayerLayerBinding from the player layer's view tree.
 * mapBindings uses the static id table to place each view in a slot of a thirteen-entry array, and
 * the private constructor casts the slots into the superclass constructor arguments. The root
 * ConstraintLayout becomes clRoot itself rather than a separate field. A single dirty bit is set
 * by invalidateAll and cleared by executeBindings, and nothing else is bound.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class FragmentPlayerLayerBindingImpl extends FragmentPlayerLayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 12 in this order, while slot 0 holds the root.
        sViewsWithIds.put(R.id.rl_bottom_control, 1);
        sViewsWithIds.put(R.id.tv_definition, 2);
        sViewsWithIds.put(R.id.iv_direct_switch, 3);
        sViewsWithIds.put(R.id.iv_door_control, 4);
        sViewsWithIds.put(R.id.iv_zoom_control, 5);
        sViewsWithIds.put(R.id.cb_switch_gesture, 6);
        sViewsWithIds.put(R.id.rl_zoom, 7);
        sViewsWithIds.put(R.id.seekbar_zoom, 8);
        sViewsWithIds.put(R.id.iv_zoom_add, 9);
        sViewsWithIds.put(R.id.iv_zoom_reduce, 10);
        sViewsWithIds.put(R.id.iv_full_screen, 11);
        sViewsWithIds.put(R.id.view_direction, 12);
    }

    public FragmentPlayerLayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerLayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the table above, not the argument order: cb_switch_gesture sits in
        // slot 6 yet goes first, and slot 0 is passed as clRoot.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.landalia.impl_monitor.ui.widget.GMonitorDirectionControlView) bindings[12]
            );
        // clRoot is read from the field the superclass constructor just set; its tag is cleared
        // and setRootTag then stores this binding on root.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving 0x1, the one bit this class tracks, before
                // asking the base class to schedule a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock keeps this read consistent with the writes in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variable, yet true is returned for every id and the value is not
        // kept.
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
            // Clearing the flag is all a rebind does here, so hasPendingBindings turns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
