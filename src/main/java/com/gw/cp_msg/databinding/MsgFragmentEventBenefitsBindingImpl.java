/*
 * Finds the RecyclerView of msg_fragment_event_benefits and tracks whether a rebind is pending.
 * mapBindings fills a two-slot array, with the root in slot 0 and recycle_view in slot 1. The
 * constructor hands slot 1 to the parent and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings set, read and clear mDirtyFlags under the instance lock.
 */
package com.gw.cp_msg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_msg.R;

public class MsgFragmentEventBenefitsBindingImpl extends MsgFragmentEventBenefitsBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * recycle_view maps to slot 1, the only slot after the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycle_view, 1);
    }
    
    /**
     * The root LinearLayout, taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MsgFragmentEventBenefitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 2 is the root plus one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MsgFragmentEventBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, and bindings[1] becomes recycleView.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Starts in the dirty state and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as the other two methods that touch mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has cleared the flag.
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
        // With no observed fields, no change starts a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No values need writing, so this only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
