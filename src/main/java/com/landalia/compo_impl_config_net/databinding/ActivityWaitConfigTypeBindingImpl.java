/*
 * Finds the six views that carry ids in activity_wait_config_type inside an inflated tree, passes
 * them to the superclass, and keeps a dirty flag that drives a rebind cycle with nothing to bind.
 * mapBindings fills an array from the static id table, and the private constructor takes each view
 * from it by slot. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the object's lock.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public class ActivityWaitConfigTypeBindingImpl extends ActivityWaitConfigTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root; cpb_center in slot 6 becomes the first
        // constructor argument, cpbCenter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.ctv_title, 1);
        sViewsWithIds.put(R_2.id.ll_connecting_iv, 2);
        sViewsWithIds.put(R_2.id.iv_phone, 3);
        sViewsWithIds.put(R_2.id.iv_connect, 4);
        sViewsWithIds.put(R_2.id.iv_dev_logo, 5);
        sViewsWithIds.put(R_2.id.cpb_center, 6);
    }
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWaitConfigTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 counts the root slot plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWaitConfigTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.landalia.compo_impl_confignet.view.CircleProgressBar) bindings[6]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root LinearLayout from slot 0 has its tag cleared before setRootTag ties this
        // binding to root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now, so several calls before
        // that pass lead to a single pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any id, and the value is not kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; nothing on screen changes here.
            mDirtyFlags = 0;
        }
    }

}
