/*
 * Binds the close-success screen's layout to typed view fields. The static table assigns four view
 * ids to slots 1–4. The public constructor has mapBindings fill a five-slot array from the root
 * view, and the private constructor casts each slot into the parent class's fields. Slot 0 always
 * holds the root LinearLayout. No variables or observable fields are tracked, so the only state is
 * the dirty-flag word: construction and invalidateAll set it, requestRebind schedules
 * executeBindings to clear it, and hasPendingBindings reports whether it is nonzero.
 */
package com.peldania.cp_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldania.cp_account.R;

public class AccountActivityCloseSuccessBindingImpl extends AccountActivityCloseSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's number is the array index the private constructor reads back; for example,
        // btn_next goes to slot 4, which becomes the Button argument.
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.layout_remind, 2);
        sViewsWithIds.put(R.id.tv_remind_title, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountActivityCloseSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 counts the root at index 0 plus the four ids registered above, so it must
        // stay one more than the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountActivityCloseSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared first so that setRootTag can store this binding on it,
        // which lets DataBindingUtil find the binding from the view later.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
