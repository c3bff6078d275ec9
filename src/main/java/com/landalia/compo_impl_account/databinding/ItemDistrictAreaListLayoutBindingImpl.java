/*
 * Binds a list item layout whose root ConstraintLayout holds two text views, with no data
 * variables to push into them. The public constructor has mapBindings find three views (the root
 * at index 0, then the ids in sViewsWithIds) and passes them to the parent's fields. invalidateAll
 * then marks the binding dirty and asks for a rebind, and executeBindings only clears that mark.
 */
package com.landalia.compo_impl_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public class ItemDistrictAreaListLayoutBindingImpl extends ItemDistrictAreaListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so
        // tv_district_area lands in bindings[1] and tv_district_code in bindings[2].
        sViewsWithIds.put(R_2.id.tv_district_area, 1);
        sViewsWithIds.put(R_2.id.tv_district_code, 2);
    }

    public ItemDistrictAreaListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDistrictAreaListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root view.
        this.clDistrictItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs after the field initializer, so the all-ones starting value becomes 1
                // before the first rebind.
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
