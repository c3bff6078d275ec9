/*
 * Locates the nineteen views of the power screen in one pass over the root's tree, using an
 * id-to-slot table, and hands them to the parent constructor in slot order. After that, a long of
 * dirty flags is the only state. invalidateAll sets it to 0x1, hasPendingBindings reports it and
 * executeBindings clears it. No variables or observed fields exist, so no view value is ever bound
 * here.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class FragmentPowerBindingImpl extends FragmentPowerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot that the private constructor casts. For example,
        // cl_charg_layout maps to 1, so it becomes a ConstraintLayout, and tv_title maps to 16, so
        // it becomes the title view. Slot 0 is the root. The indexes run from 1 to 19 with no
        // gaps, so every slot up to the array size is filled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_charg_layout, 1);
        sViewsWithIds.put(R.id.cl_hour_layout, 2);
        sViewsWithIds.put(R.id.cl_network_error, 3);
        sViewsWithIds.put(R.id.cl_week_layout, 4);
        sViewsWithIds.put(R.id.lc_rssi_chart, 5);
        sViewsWithIds.put(R.id.line_total_wake_time, 6);
        sViewsWithIds.put(R.id.lv_charging, 7);
        sViewsWithIds.put(R.id.tv_active_msg, 8);
        sViewsWithIds.put(R.id.tv_alarm_counts, 9);
        sViewsWithIds.put(R.id.tv_alarm_counts_hint, 10);
        sViewsWithIds.put(R.id.tv_alarm_time, 11);
        sViewsWithIds.put(R.id.tv_alarm_time_hint, 12);
        sViewsWithIds.put(R.id.tv_charging_state, 13);
        sViewsWithIds.put(R.id.tv_current_state, 14);
        sViewsWithIds.put(R.id.tv_sys_msg, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.tv_total_wake_time, 17);
        sViewsWithIds.put(R.id.view_active_line, 18);
        sViewsWithIds.put(R.id.view_system_line, 19);
    }
    /**
     * Starts with every bit set (the long -1); the constructor's invalidateAll replaces that with
     * 0x1 before any pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPowerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 equals the root slot plus the nineteen mapped ids; a smaller count would leave no
        // room for the higher indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentPowerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 sets the count of observed fields to none, which agrees with onFieldChange
        // returning false for any change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.landalia.device_setting.tdevice.view.LineChartView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to mark the binding dirty; requestRebind then asks for a pass that
            // runs executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock as the writers, so a request from another thread is
        // seen. The result is false only after executeBindings has cleared the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so any variableId returns false and the value is not stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the entire bind, since none of the nineteen views receives a
            // bound value.
            mDirtyFlags = 0;
        }
    }
}
