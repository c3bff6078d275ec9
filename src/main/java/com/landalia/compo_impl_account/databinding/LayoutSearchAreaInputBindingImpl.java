/*
 * Binds the search area layout with no data variables. The constructor maps four views, hands the
 * icon, field and clear button to the parent, keeps the root LinearLayout in mboundView0, stores
 * this binding on the root and requests the first rebind. The dirty flag, guarded by a lock on
 * this object, is what hasPendingBindings reports and what executeBindings clears; no view is
 * updated during a rebind.
 */
package com.landalia.compo_impl_account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public class LayoutSearchAreaInputBindingImpl extends LayoutSearchAreaInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.iv_search, 1);
        sViewsWithIds.put(R_2.id.et_search_area, 2);
        // Slots after the root at 0 are iv_search 1, et_search_area 2 and ib_search_clear 3, hence
        // the array size of 4 given to mapBindings.
        sViewsWithIds.put(R_2.id.ib_search_clear, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutSearchAreaInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSearchAreaInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slots: bindings[2], then [3], then
        // [1].
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[2]
            , (AppCompatImageButton) bindings[3]
            , (AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Only clears the dirty flag, as there are no variables to copy into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
