/*
 * Concrete binding for the account-input fragment layout. It collects the root and eleven
 * id-carrying views into an array, casts each slot to its widget type for the parent constructor,
 * and then tracks a single dirty flag. Nothing in the layout is bound to variables, so
 * executeBindings has no work beyond clearing that flag.
 */
package com.peldania.cp_account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public class AccountFragmentAccountInputBindingImpl extends AccountFragmentAccountInputBinding {

    /**
     * Null because the layout pulls in no included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the put order, from app_title at 1 to tv_agree at 11. Slot 0 stays free
     * for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_title, 1);
        sViewsWithIds.put(R.id.tv_area, 2);
        sViewsWithIds.put(R.id.tv_account_title, 3);
        sViewsWithIds.put(R.id.tv_account_notice, 4);
        sViewsWithIds.put(R.id.et_account_number, 5);
        sViewsWithIds.put(R.id.ll_account, 6);
        sViewsWithIds.put(R.id.tv_area_id, 7);
        sViewsWithIds.put(R.id.tv_err_notice, 8);
        sViewsWithIds.put(R.id.btn_account_next, 9);
        sViewsWithIds.put(R.id.img_agree, 10);
        sViewsWithIds.put(R.id.tv_agree, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AccountFragmentAccountInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots hold the root plus the eleven mapped views. The count must grow whenever an id
        // is added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AccountFragmentAccountInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot assigned above. For example, btn_account_next was put at 9, so
        // bindings[9] feeds btnAccountNext, and img_agree at 10 feeds imgAgree. A wrong slot
        // throws ClassCastException or puts a view in the wrong field.
        super(bindingComponent, root, 0
            , (com.peldania.lib_widget.title.AppTitle) bindings[1]
            , (android.widget.Button) bindings[9]
            , (com.peldania.lib_widget.edittext.ClearEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The root has no id, so it sits in slot 0. Its tag is cleared, and setRootTag then stores
        // this binding on the root for later lookup.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is reported as accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count of 0 leaves nothing to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
