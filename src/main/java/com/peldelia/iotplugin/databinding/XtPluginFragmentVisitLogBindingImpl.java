/*
 * Builds the concrete binding for the visit log layout: a recycler, a refresh container, two
 * material text views and an included load status layout. mapBindings fills a six-slot array, with
 * the root at 0, the id views at 1 to 4 and the include at 5. The constructor casts the slots into
 * the superclass, links the included binding and tags the root. With no variables or expressions,
 * rebinding only clears a single dirty bit.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginFragmentVisitLogBindingImpl extends XtPluginFragmentVisitLogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, recycler 1, refresh 2, tv_hit 3, tv_tips 4, load status include 5.
        // setIncludes(0, ...) puts the include under the slot-0 view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"xt_plugin_view_load_status"},
            new int[] {5},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_load_status});
        // Maps each view id to its slot; views with ids not in this table get no slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.recycler, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.refresh, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_hit, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_tips, 4);
    }

    public XtPluginFragmentVisitLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must match the slot numbers in both tables. An index of 6 or higher
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentVisitLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The load status binding from slot 5 is the first argument, ahead of the views in slots 1
        // to 4, because that is the superclass parameter order.
        super(bindingComponent, root, 1
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadStatusBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        // Registers the included load status binding, read back through the superclass field, as a
        // child of this binding so its pending work runs with this one's.
        setContainedBinding(this.idLoadLayout);
        ((View) bindings[0]).setTag(null);
        // After slot 0's tag is cleared, the root is tagged with this binding so that bind on the
        // same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use; setting it and calling requestRebind schedules one
                // executeBindings pass.
                mDirtyFlags = 0x1L;
        }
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
        // No variables exist for this layout; any id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so hasPendingBindings reports true until the first executeBindings pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
