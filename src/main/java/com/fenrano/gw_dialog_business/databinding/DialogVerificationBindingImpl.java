/*
 * Binds the dialog_verification views into DialogVerificationBinding with no variables and no
 * observed fields. The public constructor maps the view tree into a six-slot array using
 * sViewsWithIds, with slot 0 holding the root. The private constructor casts each slot into a
 * superclass field, then invalidateAll marks the binding dirty and schedules a rebind.
 * executeBindings only clears the dirty flags, so a rebind changes no view.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R_2;

public class DialogVerificationBindingImpl extends DialogVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array, and the casts below must use the same
        // numbers. For example, tv_refresh is slot 3 and is passed as tvRefresh.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.et_vercode, 1);
        sViewsWithIds.put(R_2.id.lv_vercode, 2);
        sViewsWithIds.put(R_2.id.tv_refresh, 3);
        sViewsWithIds.put(R_2.id.tv_cancel, 4);
        sViewsWithIds.put(R_2.id.tv_confirm, 5);
    }
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public DialogVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slot 0 for the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[4] and
        // bindings[5] become tvCancel and tvConfirm, and bindings[3] comes last as tvRefresh. The
        // 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Clears the root's tag once the views are mapped. setRootTag then ties this binding to
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit used. hasPendingBindings reports true until
                // executeBindings resets the flags to 0.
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
            // Returns true for any id while storing nothing, since this class holds no variable
            // fields.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed because the local field count is 0, so no change ever requires a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written here; clearing the flags is the whole effect, and it ends any
            // pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1 after field
     * initialization, and executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
