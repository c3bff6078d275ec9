/*
 * Builds the concrete binding for popup_window_charge_issue. mapBindings fills a 3-slot array:
 * slot 0 holds the root LinearLayout, slot 1 the arrow and slot 2 the issue text. The private
 * constructor passes slots 1 and 2 to the parent. mDirtyFlags only records a pending rebind, since
 * the layout has no variables: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.compo_impl_config_net.R_2;

public class PopupWindowChargeIssueBindingImpl extends PopupWindowChargeIssueBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Here the slot numbers match the parent's parameter order: ivArrow is 1 and tvIssue is 2.
        sViewsWithIds.put(R_2.id.iv_arrow, 1);
        sViewsWithIds.put(R_2.id.tv_issue, 2);
    }
    /**
     * -1L is non-zero, so the binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupWindowChargeIssueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root slot plus the two mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopupWindowChargeIssueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The cast requires the layout root to be a LinearLayout; any other type throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind after the root tag is set.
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
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag; no view property is written.
            mDirtyFlags = 0;
        }
    }
}
