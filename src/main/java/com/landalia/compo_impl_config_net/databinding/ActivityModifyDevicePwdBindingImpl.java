/*
 * Collects the password screen's seven views from an eight-slot array filled by mapBindings and
 * passes them to the parent. With no includes, variables or observed fields, the binding's
 * lifecycle is one dirty bit: invalidateAll sets it and queues a rebind, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class ActivityModifyDevicePwdBindingImpl extends ActivityModifyDevicePwdBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers 1–7 must match the indexes read in the private constructor. For
        // example, et_pwd maps to slot 5 and is cast to EditText as bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_confirm, 1);
        sViewsWithIds.put(R.id.cb_eye, 2);
        sViewsWithIds.put(R.id.ctv_title, 3);
        sViewsWithIds.put(R.id.edit_clear_iv, 4);
        sViewsWithIds.put(R.id.et_pwd, 5);
        sViewsWithIds.put(R.id.tx_deviceId, 6);
        sViewsWithIds.put(R.id.view, 7);
    }
    /**
     * Every bit is set until invalidateAll runs, so a check before that point still sees pending
     * work.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityModifyDevicePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus seven views with ids. The count must be the highest slot
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityModifyDevicePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so the parent tracks no observables for this binding.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding; invalidateAll then queues the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 0x1 under the lock, discarding the all-ones start
            // value.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No child bindings exist, so the answer rests only on the local flag.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so change notifications never mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
