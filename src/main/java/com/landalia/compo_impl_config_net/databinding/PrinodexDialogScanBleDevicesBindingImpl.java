/*
 * Concrete binding for the same dialog, with no variables or observed fields, so binding work
 * reduces to a dirty-flag word. mDirtyFlags is guarded by the instance lock. invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrinodexDialogScanBleDevicesBindingImpl extends PrinodexDialogScanBleDevicesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as handled but stores nothing.
        return true;
    }

    public PrinodexDialogScanBleDevicesBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings collects 1 bound view; with no includes and no id table, the array holds
        // only the root at index 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private PrinodexDialogScanBleDevicesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[0]);
        // Starts with every bit set; invalidateAll at the end of this constructor then sets it to
        // 1.
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used on the root, then setRootTag marks the root view as
        // belonging to this binding.
        this.flRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
