/*
 * Fills the twelve view fields of LayoutAutoWorkmodeRuleBinding. mapBindings walks the root and
 * puts each view whose id is in sViewsWithIds into the slot given there, and the private
 * constructor casts slots 1 to 12 in the order the parent constructor expects. The layout binds no
 * variables, so setVariable and onFieldChange refuse everything and a rebind only resets
 * mDirtyFlags.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class LayoutAutoWorkmodeRuleBindingImpl extends LayoutAutoWorkmodeRuleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 to 12 in the same order as the parent's fields; slot 0 holds the root, whose
        // tag is cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_buxiumian_condition, 1);
        sViewsWithIds.put(R.id.cb_savepower_condition, 2);
        sViewsWithIds.put(R.id.cb_sentinel_condition, 3);
        sViewsWithIds.put(R.id.cb_standby_condition, 4);
        sViewsWithIds.put(R.id.ll_condition_support_not_dormant, 5);
        sViewsWithIds.put(R.id.ll_condition_support_save, 6);
        sViewsWithIds.put(R.id.ll_condition_support_sentry, 7);
        sViewsWithIds.put(R.id.tv_buxiumian_condition2, 8);
        sViewsWithIds.put(R.id.tv_saving_condition, 9);
        sViewsWithIds.put(R.id.tv_sentinel_condition, 10);
        sViewsWithIds.put(R.id.tv_standby_condition, 11);
        sViewsWithIds.put(R.id.v_line_condition_support_sentry, 12);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutAutoWorkmodeRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 13 covers index 0 for the root and indexes 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutAutoWorkmodeRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // Called after the root tag is cleared, so that setTag(null) cannot erase the binding
        // stored on the root.
        setRootTag(root);
        // Schedules the first rebind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing in this layout needs separate dirty tracking.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
