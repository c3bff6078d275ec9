/*
 * Builds the group item binding from an inflated view whose root is the GridPicContainerLayout.
 * mapBindings fills a one-slot array with that root, which the parent constructor stores as
 * picLayout. No variables or observed fields exist, so the dirty flag only tells whether a rebind
 * is pending.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class XtPluginItemFaceEventGroupItemLayoutBindingImpl extends XtPluginItemFaceEventGroupItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null because no view is looked up by id, as the root is the only view bound.
        sViewsWithIds = null;
    }

    public XtPluginItemFaceEventGroupItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 1 holds just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private XtPluginItemFaceEventGroupItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.newwidget.GridPicContainerLayout) bindings[0]
            );
        // picLayout is the root, so its layout tag is cleared before setRootTag stores this
        // binding on it.
        this.picLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and schedules a binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Every id is accepted, yet nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag changes, since the layout has no expression to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
