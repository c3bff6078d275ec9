/*
 * Implements the register-and-bind binding. A static table places seven id-tagged views in slots 1
 * to 7, and the root LinearLayout takes slot 0. The public constructor lets mapBindings fill those
 * eight slots, then a private constructor casts each slot and passes it to the parent in field
 * order. No variable is held and no field is observed, so mDirtyFlags is the only state that
 * changes. It is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * each under the instance lock.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public class ActivityAccountRegisterAndBindLayoutBindingImpl extends ActivityAccountRegisterAndBindLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root. Each number below must equal the index used for that view's
        // cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R_2.id.layout_title, 1);
        sViewsWithIds.put(R_2.id.tv_bind_skip, 2);
        sViewsWithIds.put(R_2.id.tv_bind_title, 3);
        sViewsWithIds.put(R_2.id.tv_bind_notice, 4);
        sViewsWithIds.put(R_2.id.tv_bind_area, 5);
        sViewsWithIds.put(R_2.id.et_bind_number, 6);
        sViewsWithIds.put(R_2.id.btn_bind_next, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountRegisterAndBindLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAccountRegisterAndBindLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. For example, tv_bind_area is in slot 5
        // and is cast to CountryNameLayout for the fourth parameter, tvBindArea. btn_bind_next, in
        // slot 7, goes first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.landalia.account.widget.AccountInputLayout) bindings[6]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
            , (com.landalia.account.widget.CountryNameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is removed before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This overrides the all-ones value from the field initializer with 0x1 and requests a
        // rebind.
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
            // A nonzero flag, whether 0x1 or the initial all-ones, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Whatever id and value are passed, nothing is stored and true comes back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (the local count is 0), so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is updated during the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
