/*
 * Concrete login binding. At construction it scans the inflated tree into 16 slots and passes the
 * fourteen views that have IDs to AccountFragmentLoginBinding in that class's constructor order.
 * It keeps the root NestedScrollView and the ConstraintLayout in slot 1 for itself. It holds no
 * variables or observable fields, so later work is only a dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 * Every read and write of the flag holds the binding's monitor.
 */
package com.peldania.cp_account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldania.cp_account.R;

public class AccountFragmentLoginBindingImpl extends AccountFragmentLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The IDs fill slots 2 to 15. Slot 0 is the root and slot 1 has no ID entry here, so 16 slots
     * are requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_login_top, 2);
        sViewsWithIds.put(R.id.tv_area, 3);
        sViewsWithIds.put(R.id.et_account, 4);
        sViewsWithIds.put(R.id.ll_account, 5);
        sViewsWithIds.put(R.id.tv_area_id, 6);
        sViewsWithIds.put(R.id.ctl_pwd, 7);
        sViewsWithIds.put(R.id.et_pwd, 8);
        sViewsWithIds.put(R.id.cb_pwd_state, 9);
        sViewsWithIds.put(R.id.btn_login, 10);
        sViewsWithIds.put(R.id.tv_forget_pwd, 11);
        sViewsWithIds.put(R.id.view_line, 12);
        sViewsWithIds.put(R.id.tv_register, 13);
        sViewsWithIds.put(R.id.img_agree, 14);
        sViewsWithIds.put(R.id.tv_agree, 15);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public AccountFragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns the array that the private constructor
        // reads by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AccountFragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btnLogin is the first view parameter of the superclass, so it takes
        // bindings[10], the slot R.id.btn_login maps to. cbPwdState comes next and takes
        // bindings[9].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.peldania.lib_widget.edittext.ClearEditText) bindings[4]
            , (com.peldania.lib_widget.edittext.ClearEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Both kept containers get their tags cleared before setRootTag marks the root with this
        // binding.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, replacing the field's all-bits-set initial value, and requests the
        // first executeBindings pass.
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
        // Returns true for any id, so a caller that sets a variable gets success even though
        // nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the count passed above is 0), so no field change can
        // call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Holding the same lock as hasPendingBindings matters because Java does not guarantee
            // that plain long writes are atomic. Without it, a reader could see half of an update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
