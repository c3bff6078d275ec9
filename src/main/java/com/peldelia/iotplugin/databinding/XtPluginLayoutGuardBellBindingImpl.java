/*
 * Builds the guard-bell binding by mapping the inflated tree's views by id into an array. The
 * private constructor then casts slots 1 to 6 into the parent's fields. A single dirty flag tracks
 * pending work: invalidateAll sets it and asks for a rebind, and executeBindings clears it without
 * touching any view. The layout declares no observable fields, so no outside change marks the
 * binding dirty.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginLayoutGuardBellBindingImpl extends XtPluginLayoutGuardBellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers 1 to 6 set where mapBindings puts each view and must match the indexes read
        // in the private constructor.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.rv_guard, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_close, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_bell_settings, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.fl_root, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_bell_status, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_bell_status, 6);
    }

    public XtPluginLayoutGuardBellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root in slot 0 plus the six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XtPluginLayoutGuardBellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent field expects; a view of another class under
        // the same id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root view with this binding once the root's layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Worked trace: the flag starts at -1 (all bits set), becomes 1 here, and returns
                // to 0 once executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so the
            // check sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variable and reports success for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, because 0 local fields go to the parent, so this reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all this does; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Set before the constructor body runs, because field initializers follow the parent
     * constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
