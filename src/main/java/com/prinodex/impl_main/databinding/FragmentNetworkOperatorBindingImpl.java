/*
 * Finds the four views of the network operator screen in the root's tree by id and hands them, in
 * a fixed order, to the parent constructor. It keeps a dirty flag that invalidateAll sets and
 * executeBindings clears. No variables or observed fields exist, so a bind pass changes no view.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class FragmentNetworkOperatorBindingImpl extends FragmentNetworkOperatorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index order must match the casts in the private constructor. For example, R.id.save maps
        // to 3, and bindings[3] becomes the save parameter. Swapping two entries here would pass
        // the wrong view to each field, or fail the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.rv_operator, 2);
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.title_time_protect, 4);
    }
    /**
     * All bits are set at first (the long -1); invalidateAll in the constructor replaces this with
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNetworkOperatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers slot 0 for the root plus the four ids at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentNetworkOperatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange refusing every change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending; requestRebind then schedules a pass that
            // ends in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized like every write to mDirtyFlags, so the answer reflects flags set from any
        // thread.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to accept, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is all a bind does here, and it makes hasPendingBindings report false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
