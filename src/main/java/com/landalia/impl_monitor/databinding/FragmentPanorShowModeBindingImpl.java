/*
 * Maps the panorama show-mode layout onto its binding. The id table places the five image views in
 * slots 1 to 5, and the constructor hands them to the parent in the parent's argument order. The
 * layout has no includes and no observed fields. Its one dirty bit only marks that a binding pass
 * is due, and executeBindings just clears it.
 */
package com.landalia.impl_monitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPanorShowModeBindingImpl extends FragmentPanorShowModeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings works from the id table alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: iv_cylindrical maps to 5, so bindings[5] becomes ivCylindrical, the first view
        // argument to the parent.
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_multi_view, 1);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_panor_two_lattice, 2);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_panor_center, 3);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_panor_four_lattice, 4);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_cylindrical, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPanorShowModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPanorShowModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // The root has no entry in the id table, so slot 0 is kept here in a private field instead
        // of a public one.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag used to find the root during mapping.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no child bindings, pending work depends only on this binding's own flags.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
