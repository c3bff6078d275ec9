/*
 * Concrete binding for the calendar layout that maps four views by id into the base-class fields
 * and tracks one dirty-flag word. Construction runs mapBindings over the hierarchy, clears the
 * root tag, attaches itself to the root and finally calls invalidateAll. No variables or observed
 * fields exist, so a rebind only clears mDirtyFlags.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginDialogCalendarBindingImpl extends XtPluginDialogCalendarBinding {

    /**
     * No include entries, so nothing is bound inside included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the bindings array: id_rv to 1, id_today_month_layout to 2,
        // id_lessen_iv to 3, id_today_month_tv to 4, with slot 0 for the root.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_rv, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_today_month_layout, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_lessen_iv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_today_month_tv, 4);
    }

    public XtPluginDialogCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root plus the four mapped ids; mapBindings must fill the array before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots 1 to 4 in field order; a view of another type under one of these ids throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.ViewGroup) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after its previous tag was cleared, so later lookups
        // from the view return it.
        setRootTag(root);
        // Must come last, once all fields are set, since it schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with 1; any nonzero value reads as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized with invalidateAll and executeBindings, so it never sees a half-written
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (the constructor passes 0), so this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work left for a rebind is marking it done; no view is updated.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
