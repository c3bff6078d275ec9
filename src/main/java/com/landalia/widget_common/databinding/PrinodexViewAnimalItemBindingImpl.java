/*
 * Concrete binding for prinodex_view_animal_item, which declares no variables and observes no
 * fields. The public constructor has mapBindings collect the root and the three id-mapped views
 * into an array. The private constructor passes three of them to the parent, keeps the root
 * ConstraintLayout, and marks the binding dirty. The dirty-flag cycle is minimal: invalidateAll
 * sets bit 0 and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is still set.
 */
package com.landalia.widget_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.widget_common.R;

public class PrinodexViewAnimalItemBindingImpl extends PrinodexViewAnimalItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to a slot in the bindings array. Slot 0 is the layout root, so these
        // three views fill slots 1 to 3.
        sViewsWithIds.put(R.id.mcv_head, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.iv_lock, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PrinodexViewAnimalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PrinodexViewAnimalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order (ivHead, ivLock, mcvHead), which is 2, 3,
        // 1 under the id map above, not ascending.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag. setRootTag then records this binding on root, so a later
        // bind() on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty field starts with every bit set, and this call narrows it to 0x1 and schedules
        // one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so a plain assignment has the same effect as OR-ing it
                // in.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so the local flags alone decide whether a rebind is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every variable id as set, although nothing is stored, because the layout has
            // no variables to accept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating; clearing the flags is the whole pass, and it makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
