/*
 * Binds the views of one layout to the fields of AccountFragmentBindInputBinding and tracks
 * whether a rebind is pending. The constructor has mapBindings scan the root into a 10-slot array,
 * using sViewsWithIds to place each view that has an ID. It passes slots 1 to 9 to the superclass
 * and keeps slot 0 as the root. No variables or observable fields take part, so the work after
 * construction is one dirty flag: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package com.peldania.cp_account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldania.cp_account.R;

public class AccountFragmentBindInputBindingImpl extends AccountFragmentBindInputBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is left for the root, so the
     * highest slot here, 9, gives the size of 10 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.tv_account_title, 2);
        sViewsWithIds.put(R.id.layout_input, 3);
        sViewsWithIds.put(R.id.tv_area, 4);
        sViewsWithIds.put(R.id.et_account_number, 5);
        sViewsWithIds.put(R.id.ll_account, 6);
        sViewsWithIds.put(R.id.tv_area_id, 7);
        sViewsWithIds.put(R.id.tv_err_notice, 8);
        sViewsWithIds.put(R.id.btn_account_next, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AccountFragmentBindInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AccountFragmentBindInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the superclass
        // constructor's parameter order, not slot order, so the button from slot 9 comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (com.peldania.lib_widget.edittext.ClearEditText) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the mapping step read from the root view, before setRootTag records this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the field's all-bits-set initial value with 1, because field
                // initializers run before this call in the constructor body.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it, so several invalidations before the
        // next pass share one run.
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
        // Reports success for any variable id and value without storing anything.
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
            // There is nothing to evaluate, so running the bindings only resets the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
