/*
 * Binds the account input layout to its parent's view fields with no data variables, so a rebind
 * changes no view. Construction maps five views through sViewsWithIds, hands them to the parent in
 * its parameter order, tags the root with this binding and requests the first rebind. After that
 * the dirty flag only tracks whether the rebind has run.
 */
package com.landalia.compo_impl_account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public class LayoutAccountInputBindingImpl extends LayoutAccountInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.ll_country_code, 1);
        sViewsWithIds.put(R_2.id.tv_country_code, 2);
        sViewsWithIds.put(R_2.id.et_account_input, 3);
        // Slots follow the listed order after the root at 0: ll_country_code 1, tv_country_code 2,
        // et_account_input 3, iv_account_clear 4. That is why mapBindings is given an array size
        // of 5.
        sViewsWithIds.put(R_2.id.iv_account_clear, 4);
    }

    public LayoutAccountInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAccountInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes are reordered to match the parent's parameters: bindings[3] is the EditText, and
        // bindings[0], the root LinearLayout, becomes llAccount.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ImageButton) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.llAccount.setTag(null);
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
        // Accepts any variable id and returns true without storing anything, since this class
        // holds no variables.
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
