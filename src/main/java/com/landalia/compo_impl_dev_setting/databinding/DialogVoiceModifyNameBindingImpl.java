/*
 * Concrete binding for the name-edit dialog. The constructor walks the inflated view tree once,
 * gathers the five views that carry ids into an array and hands them to the parent's fields. The
 * layout has no variables and no observed fields, so a binding pass only clears the single dirty
 * bit that invalidateAll sets.
 */
package com.landalia.compo_impl_dev_setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_dev_setting.R;

public class DialogVoiceModifyNameBindingImpl extends DialogVoiceModifyNameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the five
        // views fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_left, 1);
        sViewsWithIds.put(R.id.btn_right, 2);
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.edit_name, 4);
        sViewsWithIds.put(R.id.tv_max_length, 5);
    }
    /**
     * Every bit is set until invalidateAll runs, so the binding already counts as pending while it
     * is being constructed.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogVoiceModifyNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 6 covers the root plus the five mapped views. For example, the view
        // with id edit_name lands in slot 4, is cast to EditText and becomes editName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogVoiceModifyNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Runs after the fields are set, so the first binding pass it schedules sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses only the lowest bit, because there is nothing to track per field. The lock
            // keeps reads and writes of the flag consistent.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule a binding pass, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
