/*
 * Fills the open-guard dialog binding's fields from an inflated view when there are no variables
 * to apply. A static table gives each view id a slot, and the public constructor has
 * ViewDataBinding.mapBindings gather the views into a ten-slot array. Slot 0 is the root
 * LinearLayout, and the private constructor casts the other slots into the parent's fields. A
 * dirty-flag word guarded by the instance lock records whether a rebind is pending, and
 * executeBindings only clears it because nothing is written to the views.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R_2;

public class DialogSmartGuardOpenGuardBindingImpl extends DialogSmartGuardOpenGuardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots 1 to 9 follow this table in layout order. For example, agreement_ll is slot 3,
        // which the private constructor passes on as agreementLl.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.title, 1);
        sViewsWithIds.put(R_2.id.content, 2);
        sViewsWithIds.put(R_2.id.agreement_ll, 3);
        sViewsWithIds.put(R_2.id.cb, 4);
        sViewsWithIds.put(R_2.id.private_tv, 5);
        sViewsWithIds.put(R_2.id.line, 6);
        sViewsWithIds.put(R_2.id.cancel, 7);
        sViewsWithIds.put(R_2.id.line2, 8);
        sViewsWithIds.put(R_2.id.get_tv, 9);
    }

    public DialogSmartGuardOpenGuardBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogSmartGuardOpenGuardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (TextView) bindings[7], (CheckBox) bindings[4], (TextView) bindings[2], (TextView) bindings[9], (View) bindings[6], (View) bindings[8], (TextView) bindings[5], (TextView) bindings[1]);
        mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true from
        // construction until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is the one invalidateAll and executeBindings write under, so a flag set on one
        // thread is seen on another.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
