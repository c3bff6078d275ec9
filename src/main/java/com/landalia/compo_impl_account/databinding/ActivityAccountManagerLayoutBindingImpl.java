/*
 * Completes the account-manager binding. It maps nine id-tagged views and the root into a ten-slot
 * array and passes them to the parent in its field order. A dirty flag stands in for rebind state,
 * since no variable is kept and no field is observed. After construction, invalidateAll sets the
 * flag to 0x1 and requests a rebind, and executeBindings later clears it. The methods that read or
 * write the flag hold the instance lock while they do so.
 */
package com.landalia.compo_impl_account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R_2;

public class ActivityAccountManagerLayoutBindingImpl extends ActivityAccountManagerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is kept for the root LinearLayout. These indexes, 1 to 9, must match the ones
        // cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R_2.id.layout_title, 1);
        sViewsWithIds.put(R_2.id.tv_account_title, 2);
        sViewsWithIds.put(R_2.id.tv_account_notice, 3);
        sViewsWithIds.put(R_2.id.cnl_country_name, 4);
        sViewsWithIds.put(R_2.id.et_account_number, 5);
        sViewsWithIds.put(R_2.id.btn_account_next, 6);
        sViewsWithIds.put(R_2.id.ll_protocol, 7);
        sViewsWithIds.put(R_2.id.cb_agree, 8);
        sViewsWithIds.put(R_2.id.tv_protocol, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: one for the root plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This casts by slot into the parent's parameter order. For example, cb_agree sits in slot
        // 8 and becomes cbAgree, the second argument. ll_protocol, in slot 7, becomes the
        // LinearLayout llProtocol.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (com.landalia.account.widget.CountryNameLayout) bindings[4]
            , (com.landalia.account.widget.AccountInputLayout) bindings[5]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's ordinary tag is cleared before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Here the initializer's all-ones value is replaced by 0x1 and a rebind is queued.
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
            // This returns true for any nonzero flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is checked and nothing is kept; the answer is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view properties are set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
