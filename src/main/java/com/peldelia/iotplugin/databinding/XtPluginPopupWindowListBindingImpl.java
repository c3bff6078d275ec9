/*
 * Builds the list-popup binding and keeps it in step with the included recycle-view binding. The
 * constructor has mapBindings fill three slots: the root card, the content layout and the
 * include's binding. It then links the include to this binding. Both dirty bits share one mask
 * under the lock on this: 0x2 means invalidate all, and 0x1 means the include changed.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on
 * to the included binding as well.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.BR;

public class XtPluginPopupWindowListBindingImpl extends XtPluginPopupWindowListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 1, the content layout, holds one include of xt_plugin_recycle_view_layout whose
        // binding lands in slot 2. With the root in slot 0, the table needs 3 slots.
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_recycle_view_layout"},
            new int[] {2},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_recycle_view_layout});
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public XtPluginPopupWindowListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private XtPluginPopupWindowListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes room for the included binding as observed field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.peldelia.iotplugin.ui.widget.newwidget.ShadowLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.peldelia.iotplugin.databinding.XtPluginRecycleViewLayoutBinding) bindings[2]
            );
        this.idListCard.setTag(null);
        this.idListContentLayout.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.idRecycleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its own views are rebound as well.
        idRecycleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean mask here is not enough, because pending work in the include also counts.
        if (idRecycleLayout.hasPendingBindings()) {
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
        idRecycleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdRecycleLayout((com.peldelia.iotplugin.databinding.XtPluginRecycleViewLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdRecycleLayout(com.peldelia.iotplugin.databinding.XtPluginRecycleViewLayoutBinding IdRecycleLayout, int fieldId) {
        // Only a whole-object change counts. BR._all sets bit 0x1 and returns true, while any
        // other fieldId returns false and leaves the mask as it was.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this mask is cleared, so a bit set meanwhile
        // is kept for the next pass.
        executeBindingsOn(idRecycleLayout);
    }
}
