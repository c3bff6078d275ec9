/*
 * Connects the views of one layout to the typed fields of LayoutAlertAreaPorBinding. A static
 * table gives eight view ids the slots 1 to 8 in the array that mapBindings fills from the root,
 * and the private constructor casts those slots into the parent's fields in that order. No
 * variables or observed fields exist, so the dirty flags only record whether the rebind requested
 * by invalidateAll has run, and executeBindings just clears them.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class LayoutAlertAreaPorBindingImpl extends LayoutAlertAreaPorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the index the private constructor casts for the same
        // view; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_delete, 1);
        sViewsWithIds.put(R.id.iv_full, 2);
        sViewsWithIds.put(R.id.iv_refresh, 3);
        sViewsWithIds.put(R.id.sv_open, 4);
        sViewsWithIds.put(R.id.tv_slice_add, 5);
        sViewsWithIds.put(R.id.tv_slice_delete, 6);
        sViewsWithIds.put(R.id.tv_slice_drag, 7);
        sViewsWithIds.put(R.id.tv_slice_move, 8);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1; zero means
     * no rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutAlertAreaPorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the root slot plus the eight mapped ids, so bindings[1] to bindings[8]
        // hold those views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutAlertAreaPorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.landalia.device_setting.SwitchButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Runs after the root's tag is cleared, so that setTag(null) cannot erase the binding
        // stored on the root here.
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings reports true until executeBindings has run.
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
        // Any variable id is refused with false, since this binding declares none.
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
