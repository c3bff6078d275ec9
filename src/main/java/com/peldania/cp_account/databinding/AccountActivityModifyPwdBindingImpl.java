/*
 * Binds the modify-password layout. The static table puts six view ids in slots 1–6, and
 * mapBindings fills a seven-slot array from the root. The private constructor casts each slot into
 * the parent's parameter order, with slot 0 as the root LinearLayout. The only state is the
 * dirty-flag word: it is set at construction and by invalidateAll, and executeBindings clears it
 * without updating any view.
 */
package com.peldania.cp_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public class AccountActivityModifyPwdBindingImpl extends AccountActivityModifyPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_title, 1);
        sViewsWithIds.put(R.id.layout_old_pwd, 2);
        sViewsWithIds.put(R.id.layout_set_pwd, 3);
        // Slots follow layout order, so layout_pwd_confirm is slot 4 while the parent takes it as
        // the fourth argument after layout_old_pwd in slot 2.
        sViewsWithIds.put(R.id.layout_pwd_confirm, 4);
        sViewsWithIds.put(R.id.tv_input_reminder, 5);
        sViewsWithIds.put(R.id.btn_finish, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountActivityModifyPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 counts the root plus the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountActivityModifyPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldania.lib_widget.title.AppTitle) bindings[1]
            , (android.widget.Button) bindings[6]
            , (com.peldania.lib_widget.input.PasswordInputLayout) bindings[2]
            , (com.peldania.lib_widget.input.PasswordInputLayout) bindings[4]
            , (com.peldania.lib_widget.input.PasswordInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag frees it for setRootTag to store this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 makes hasPendingBindings true until the rebind that
                // requestRebind schedules runs executeBindings.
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
        // Every id is reported as handled, but no value is stored or bound.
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
