/*
 * Maps the eleven views of dialog_pick_time, a ConstraintLayout root plus ten id-tagged children,
 * into the abstract binding's fields and keeps one dirty flag. The static table assigns each id an
 * array slot, and the public constructor has mapBindings fill an eleven-slot array. The private
 * constructor casts the slots into the superclass parameter order, tags the root and calls
 * invalidateAll to schedule executeBindings. Because there are no variables or observed fields,
 * that rebind only clears the flag.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R_2;

public class DialogPickTimeBindingImpl extends DialogPickTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.cl_title, 1);
        sViewsWithIds.put(R_2.id.iv_close, 2);
        sViewsWithIds.put(R_2.id.tv_title_with_close, 3);
        sViewsWithIds.put(R_2.id.iv_confirm, 4);
        sViewsWithIds.put(R_2.id.cl_hour, 5);
        sViewsWithIds.put(R_2.id.tv_hour, 6);
        sViewsWithIds.put(R_2.id.pick_hour, 7);
        sViewsWithIds.put(R_2.id.cl_min, 8);
        sViewsWithIds.put(R_2.id.pick_min, 9);
        // Slots 1 to 10 follow this table, not the field order. For example, pick_hour is slot 7
        // and pick_min slot 9.
        sViewsWithIds.put(R_2.id.tv_min, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogPickTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root in slot 0 plus ten ids, one more than the highest slot 10,
        // which must still fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogPickTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For the superclass order clHour, clMin, clTitle, ivClose, ivConfirm, pickHour, pickMin,
        // tvHour, tvMin, tvTitleWithClose, the slots read are 5, 8, 1, 2, 4, 7, 9, 6, 10, 3. A
        // mismatch would cast a view to the wrong type or fill the wrong field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.aigestudio.wheelpicker.WheelPicker) bindings[7]
            , (com.aigestudio.wheelpicker.WheelPicker) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used on the root. setRootTag then binds this object to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after every field assignment because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the pending rebind, and any nonzero value satisfies
                // hasPendingBindings.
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
            // Nothing is bound to views, so the rebind just resets the flag to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set while the value is discarded, since no variables
        // are held.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count 0 means nothing is observed, so returning false never requests a
        // rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
