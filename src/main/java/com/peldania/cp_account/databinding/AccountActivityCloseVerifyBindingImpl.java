/*
 * Binds the close-verify layout to its typed fields. The static table puts six view ids in slots
 * 1–6, and mapBindings fills a seven-slot array from the root. The private constructor casts each
 * slot to its view type and passes it to the parent in that class's parameter order. Slot 0 is the
 * root LinearLayout. The dirty-flag word is the only state: it is set at construction and by
 * invalidateAll, and cleared by executeBindings.
 */
package com.peldania.cp_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public class AccountActivityCloseVerifyBindingImpl extends AccountActivityCloseVerifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.tv_set_pwd_title, 2);
        sViewsWithIds.put(R.id.set_pwd_tips, 3);
        // Slot numbers and parameter order differ: layout_set_pwd sits in slot 4 but is the second
        // view argument, the PasswordInputLayout.
        sViewsWithIds.put(R.id.layout_set_pwd, 4);
        sViewsWithIds.put(R.id.tv_input_reminder, 5);
        sViewsWithIds.put(R.id.btn_finish, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountActivityCloseVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 counts the root plus the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountActivityCloseVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (com.peldania.lib_widget.input.PasswordInputLayout) bindings[4]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the binding itself be stored there for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is set, yet any nonzero value makes hasPendingBindings true until
                // the scheduled executeBindings runs.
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
        // Any id is reported as handled, and no value is stored or bound.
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
