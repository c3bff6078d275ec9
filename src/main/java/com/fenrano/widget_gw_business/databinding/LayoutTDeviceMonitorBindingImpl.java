/*
 * Completes the layout_t_device_monitor binding. The static table maps six ids to slots 1 to 6,
 * and mapBindings walks the inflated tree into a seven-slot array with the root in slot 0. The
 * constructor casts each slot to the type its parent field expects. Because there are no variables
 * or observed fields, the rebind cycle is one dirty flag that invalidateAll sets and
 * executeBindings clears under the instance lock.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public class LayoutTDeviceMonitorBindingImpl extends LayoutTDeviceMonitorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ball_select_bg, 1);
        sViewsWithIds.put(R.id.cl_video_ball, 2);
        sViewsWithIds.put(R.id.cl_video_normal, 3);
        sViewsWithIds.put(R.id.cl_video_parent, 4);
        sViewsWithIds.put(R.id.iv_change, 5);
        sViewsWithIds.put(R.id.normal_select_bg, 6);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to one.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTDeviceMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutTDeviceMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means nothing is observed. A type mismatch between a slot and the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.landalia.widget_cloud_player.MonitorSelectView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.landalia.widget_cloud_player.MonitorSelectView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the root's layout tag and stores this binding on it, so getBinding on the root
        // returns this instance.
        setRootTag(root);
        // Marks the binding dirty for the first scheduled pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Has the base class schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a requested rebind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
