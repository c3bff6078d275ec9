/*
 * Concrete binding for the event-type item. mapBindings fills a four-slot array, the root plus
 * three ids, and the constructor casts slots 1 to 3 to ImageViews in the superclass field order.
 * With no variables and no observed fields, a rebind pass only zeroes the dirty flags.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public class ItemViewEventTypeBindingImpl extends ItemViewEventTypeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the casts in the private constructor, e.g.
        // iv_event_type_lock at slot 2 becomes ivEventTypeLock.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_event_type, 1);
        sViewsWithIds.put(R.id.iv_event_type_lock, 2);
        sViewsWithIds.put(R.id.iv_search_new, 3);
    }
    /**
     * Every bit is set at start, so hasPendingBindings returns true before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemViewEventTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemViewEventTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
