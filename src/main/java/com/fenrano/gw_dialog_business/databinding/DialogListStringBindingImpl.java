/*
 * Locates the ConstraintLayout root and three id-tagged views of dialog_list_string and passes
 * them to the abstract binding in its field order. A single dirty flag tracks rebind scheduling.
 * mapBindings fills a four-slot array, and the private constructor casts each slot to the type the
 * superclass expects. It then tags the root and calls invalidateAll. There are no variables or
 * observed fields, so a rebind does nothing but clear the flag.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R_2;

public class DialogListStringBindingImpl extends DialogListStringBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.tv_cancel, 1);
        sViewsWithIds.put(R_2.id.view_divider, 2);
        // Slot numbers are mapBindings indices, not field order: rv_device lands in slot 3 yet is
        // the first view passed to the superclass.
        sViewsWithIds.put(R_2.id.rv_device, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogListStringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root in slot 0 plus the three ids above, and it must stay larger than
        // the highest slot used, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogListStringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order rvDevice, tvCancel, viewDivider, so the slots are
        // read as 3, 1, 2. Reordering them would hand a field the wrong view.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag mapBindings read from the root. setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called only after every field is assigned, because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending for hasPendingBindings, so one bit suffices.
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
            // With nothing to bind, a rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and drops the value, since this class keeps no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a change never triggers a
        // rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
