/*
 * Concrete binding for the web tools layout. The constructor maps the root LinearLayout and the
 * sc_web_debug switch into a two-slot array and passes the switch up to the base class. With no
 * variables or observables declared, the only state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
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
 * Implementation of DebugWebToolsBinding; the layout has no bound variables.
 */
public class DebugWebToolsBindingImpl extends DebugWebToolsBinding {

    /**
     * No included layouts, so null is passed to the mapper.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // sc_web_debug goes in slot 1, and the root fills slot 0.
        sViewsWithIds.put(R.id.sc_web_debug, 1);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DebugWebToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots, the root plus sc_web_debug.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DebugWebToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable is tracked.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        );
        // The root comes from slot 0. Its plain tag is cleared, and setRootTag then stores this
        // binding on it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings.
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
        // Every variable id is accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables exist, so no change is ever signalled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The rebind only resets the flag and does not touch the switch.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. invalidateAll in the constructor then sets it to 0x1, because
     * field initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
