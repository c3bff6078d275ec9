/*
 * Reads the rename screen's six views from a seven-slot array built by mapBindings and passes them
 * to the parent. The layout has no includes, variables or observed fields, so invalidation sets
 * one bit and queues a rebind, and execution only clears that bit.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class ActivityModifyNameBindingImpl extends ActivityModifyNameBinding {
    /**
     * Null since activity_modify_name includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1–6 follow the order of the parent constructor's parameters; deviceName in slot 3
        // is cast to TagLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_add, 1);
        sViewsWithIds.put(R.id.ctv_title, 2);
        sViewsWithIds.put(R.id.deviceName, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.iv_dev, 5);
        sViewsWithIds.put(R.id.text, 6);
    }
    /**
     * Every bit is set so pending work is reported until invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityModifyNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views with ids. The count must exceed the highest slot
        // index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityModifyNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, then casts each slot; a mismatch between a layout view's type
        // and its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[2]
            , (com.landalia.compo_impl_confignet.view.TagLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Associates the root with this binding for later lookups, then marks the binding dirty.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the sole dirty bit under the lock, so hasPendingBindings and executeBindings
            // see a consistent value.
            mDirtyFlags = 0x1L;
        }
        // Queues the rebind instead of running it synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No children exist, so a clear local flag means nothing is pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag; no view values are bound.
            mDirtyFlags = 0;
        }
    }
}
