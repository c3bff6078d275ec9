/*
 * Concrete binding for prinodex_view_animal_path, with no variables or observed fields.
 * mapBindings places the single root view in a one-slot array, which becomes clContent. The rest
 * is the bare dirty-flag cycle: invalidateAll sets bit 0 and requests a rebind, executeBindings
 * only clears the flag, and hasPendingBindings checks it.
 */
package com.landalia.widget_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrinodexViewAnimalPathBindingImpl extends PrinodexViewAnimalPathBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is always slot 0, so no id map is needed when it is the only bound view.
        sViewsWithIds = null;
    }

    public PrinodexViewAnimalPathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PrinodexViewAnimalPathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // clContent is the root itself, so this clears the root's lookup tag before setRootTag
        // stores the binding on it.
        this.clContent.setTag(null);
        setRootTag(root);
        // Narrows the all-bits-set starting flags to 0x1 and schedules one binding pass.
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
            // Claims success for any id, because the layout declares no variables to receive it.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind; after this, hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
