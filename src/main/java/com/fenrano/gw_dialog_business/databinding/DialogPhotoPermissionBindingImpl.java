/*
 * Resolves the seven views of dialog_photo_permission, a ConstraintLayout root plus six id-tagged
 * children, into the abstract binding's fields and tracks whether a rebind is pending. The static
 * table maps each view id to an array slot, and the public constructor lets mapBindings fill a
 * seven-slot array. The private constructor casts those slots in the superclass parameter order,
 * tags the root and schedules a rebind. With no variables or observed fields, executeBindings only
 * clears the dirty flag.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R_2;

public class DialogPhotoPermissionBindingImpl extends DialogPhotoPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.cl_title, 1);
        sViewsWithIds.put(R_2.id.iv_cancel, 2);
        sViewsWithIds.put(R_2.id.tv_title, 3);
        sViewsWithIds.put(R_2.id.iv_photo_permission, 4);
        sViewsWithIds.put(R_2.id.tv_photo_permission_hint, 5);
        // Slots follow this table, so tv_title sits in slot 3 while the superclass expects it
        // last. The cast list below therefore reads slots 1, 2, 4, 5, 6, 3.
        sViewsWithIds.put(R_2.id.tv_setting, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogPhotoPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root slot plus the six ids, so adding an id to the table also
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPhotoPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout. For example, slot 4 becomes the
        // AppCompatImageView ivPhotoPermission and slot 5 the AppCompatTextView
        // tvPhotoPermissionHint.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root before setRootTag stores this binding on
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after all fields are assigned, since it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the binding as pending, which is all hasPendingBindings
                // checks.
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
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, as no variables are kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With local field count 0 nothing is observed, so false means no rebind is requested.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
