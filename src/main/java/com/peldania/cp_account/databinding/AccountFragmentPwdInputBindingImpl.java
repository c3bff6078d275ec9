/*
 * Concrete password-input binding. When built, it maps the inflated tree into nine slots through
 * sViewsWithIds, passes slots 1 to 8 to AccountFragmentPwdInputBinding in that class's parameter
 * order and keeps slot 0, the root ConstraintLayout. With no variables and no observed fields, the
 * remaining methods only manage a single dirty flag under the binding's lock: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.peldania.cp_account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldania.cp_account.R;

public class AccountFragmentPwdInputBindingImpl extends AccountFragmentPwdInputBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight IDs take slots 1 to 8 and the root takes slot 0, which gives the size 9 passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.tv_set_pwd_title, 2);
        sViewsWithIds.put(R.id.set_pwd_tips, 3);
        sViewsWithIds.put(R.id.layout_set_pwd, 4);
        sViewsWithIds.put(R.id.tv_pwd_level, 5);
        sViewsWithIds.put(R.id.layout_pwd_confirm, 6);
        sViewsWithIds.put(R.id.tv_input_reminder, 7);
        sViewsWithIds.put(R.id.btn_finish, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AccountFragmentPwdInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccountFragmentPwdInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first view parameter is btnFinish, so slot 8 from R.id.btn_finish comes
        // first, followed by layoutPwdConfirm from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (com.peldania.lib_widget.input.PasswordInputLayout) bindings[6]
            , (com.peldania.lib_widget.input.PasswordInputLayout) bindings[4]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings stays true until the first executeBindings
        // pass.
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
            // Any non-zero value counts as pending, because no bit carries a meaning for an
            // individual field here.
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
            // There is nothing to evaluate, so this only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
