/*
 * Binds the login layout: three view ids are put in slots 1–3, mapBindings fills a four-slot array
 * from the root, and the private constructor casts the slots into the parent's fields. Slot 0
 * holds the root ConstraintLayout. There are no variables or observed fields, so the only state is
 * the dirty-flag word, which construction and invalidateAll set and executeBindings clears.
 */
package com.peldania.cp_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public class AccountActivityLoginBindingImpl extends AccountActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_status_bar, 1);
        sViewsWithIds.put(R.id.nav_host_fragment, 2);
        // Here slot order matches parameter order, so bindings[1], bindings[2] and bindings[3] go
        // straight to the three parent arguments.
        sViewsWithIds.put(R.id.v_navigator, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AccountActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 counts the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldania.lib_widget.immersive.RooqooImmersiveView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (com.peldania.lib_widget.immersive.RooqooImmersiveView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared so setRootTag can keep this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value here keeps hasPendingBindings true until executeBindings
                // clears the word.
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
