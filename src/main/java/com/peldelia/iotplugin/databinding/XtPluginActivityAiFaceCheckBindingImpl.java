/*
 * Implements the face-check binding: it finds the root FrameLayout and the two included child
 * bindings, then forwards invalidation, pending checks, lifecycle owner and execution to both
 * children. No view is looked up by id and no variable is bound. mDirtyFlags uses 0x1 for the
 * loading child, 0x2 for the no-data child and 0x4 for a full rebind.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.BR;

public class XtPluginActivityAiFaceCheckBindingImpl extends XtPluginActivityAiFaceCheckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the no-data layout into slot 1 and the loading layout into
        // slot 2; with the root that makes 3 slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"xt_plugin_view_no_data_status", "xt_plugin_view_load_status"},
            new int[] {1, 2},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_no_data_status, com.peldelia.iotplugin.R.layout.xt_plugin_view_load_status});
        // No views are found by id, so every slot except the root comes from the includes.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public XtPluginActivityAiFaceCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAiFaceCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one per child; slot 2 is passed as the loading child and slot 1 as the
        // no-data child, matching the include order above.
        super(bindingComponent, root, 2
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding) bindings[2]
            , (com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding) bindings[1]
            );
        setContainedBinding(this.dataLoadingLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.noDataLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4; the children keep their own dirty state once
                // invalidateAll runs on them below.
                mDirtyFlags = 0x4L;
        }
        noDataLayout.invalidateAll();
        dataLoadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in the same order the children are invalidated and executed: no-data first, then
        // loading.
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        if (dataLoadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
        dataLoadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the loading child and case 1 the no-data child; the bits they set are 0x1 and
        // 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeDataLoadingLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding) object, fieldId);
            case 1 :
                return onChangeNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataLoadingLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding DataLoadingLayout, int fieldId) {
        // Only a whole-object change counts; other field ids return false, so no rebind is
        // requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewNoDataStatusBinding NoDataLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared first, so a change made during the children's pass is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(noDataLayout);
        executeBindingsOn(dataLoadingLayout);
    }
}
