/*
 * Binds the password input layout with no data variables, so rebinding leaves every view as
 * inflated. The constructor maps four views, passes them to the parent in its parameter order,
 * clears and then sets the root tag, and calls invalidateAll, which sets the dirty flag and
 * requests a rebind. executeBindings resets the flag, after which hasPendingBindings returns
 * false.
 */
package com.landalia.compo_impl_account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public class LayoutPasswordInputBindingImpl extends LayoutPasswordInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.et_password_input, 1);
        sViewsWithIds.put(R_2.id.iv_password_clear, 2);
        // Slots after the root at 0 are et_password_input 1, iv_password_clear 2 and
        // vi_password_show 3, so mapBindings gets an array size of 4.
        sViewsWithIds.put(R_2.id.vi_password_show, 3);
    }

    public LayoutPasswordInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPasswordInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and is passed as llPassword; the other three follow their slots.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[0]
            , (CheckBox) bindings[3]
            );
        this.llPassword.setTag(null);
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
        // Returns false for every field change, because this binding observes no fields.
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
