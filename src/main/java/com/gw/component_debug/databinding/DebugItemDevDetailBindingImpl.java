/*
 * Concrete binding for the dev-detail item layout. The constructor maps the root ConstraintLayout
 * and the tv_file_name view into a two-slot array and passes the TextView to the base class.
 * Because there are no variables or observables, the binding cycle only moves mDirtyFlags:
 * invalidateAll sets it and executeBindings clears it.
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
 * Implementation of DebugItemDevDetailBinding; the layout has no bound variables.
 */
public class DebugItemDevDetailBindingImpl extends DebugItemDevDetailBinding {

    /**
     * No included layouts for the mapper to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_file_name takes slot 1, and slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_file_name, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DebugItemDevDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DebugItemDevDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable is registered.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        // The root comes from slot 0. Its plain tag is cleared, and setRootTag links this binding
        // to the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind requested, so hasPendingBindings reports
        // true until executeBindings runs.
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
        // Accepts every variable id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The rebind only clears the flag, because no view has a bound value.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initial value of all bits set is replaced with 0x1 by invalidateAll in the constructor,
     * since field initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
