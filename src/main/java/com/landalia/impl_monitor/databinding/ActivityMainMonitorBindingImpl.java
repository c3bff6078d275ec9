/*
 * Concrete binding for activity_main_monitor. A static id table places the status bar view in slot
 * 1 and the container in slot 2, and mapBindings fills slot 0 with the root, which becomes clRoot
 * rather than a separate field. The dirty flag only tracks a pending rebind: invalidateAll sets it
 * to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class ActivityMainMonitorBindingImpl extends ActivityMainMonitorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots index the array from mapBindings; the size 3 passed below covers slots 0 to 2.
        sViewsWithIds.put(R.id.view_status_bar, 1);
        sViewsWithIds.put(R.id.fl_container, 2);
    }

    public ActivityMainMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the parent constructor: slot 0 to clRoot, 2 to flContainer, 1 to
        // viewStatusBar.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The root's tag is cleared here, and setRootTag then marks the root with this binding.
        this.clRoot.setTag(null);
        setRootTag(root);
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
