/*
 * Concrete binding for the permission tools layout. The constructor maps the root LinearLayout and
 * the sc_permission_debug switch into a two-slot array and hands the switch to the base class. The
 * layout declares no variables or observables. invalidateAll and executeBindings only set and
 * clear mDirtyFlags, which hasPendingBindings reads.
 */
package com.gw.component_debug.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

/**
 * Implementation of DebugPermissionToolsBinding; the layout has no bound variables.
 */
public class DebugPermissionToolsBindingImpl extends DebugPermissionToolsBinding {

    /**
     * Nothing is included, so the mapper receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The switch is slot 1, and slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.sc_permission_debug, 1);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DebugPermissionToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots, one for the root and one for sc_permission_debug.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DebugPermissionToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no observable is tracked.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        );
        // The root is read from slot 0, its plain tag is cleared, and setRootTag stores this
        // binding on it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the rebind, and the switch is not written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Initially every bit is set. The constructor's invalidateAll, running after field
     * initialization, replaces that with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
