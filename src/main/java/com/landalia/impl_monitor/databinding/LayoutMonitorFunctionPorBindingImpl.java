/*
 * Binds the portrait monitor function layout, which has no variables or expressions. The
 * constructor maps eight slots (the root plus seven ids), hands slots 1 to 7 to the parent, tags
 * the root and requests one rebind. A single dirty flag is the only state; invalidateAll sets it
 * and executeBindings clears it.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class LayoutMonitorFunctionPorBindingImpl extends LayoutMonitorFunctionPorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot values must match the cast order in the private constructor; slot 3, for example,
        // is the LottieAnimationView for iv_record.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_full_screen, 1);
        sViewsWithIds.put(R.id.iv_mute, 2);
        sViewsWithIds.put(R.id.iv_record, 3);
        sViewsWithIds.put(R.id.iv_snap, 4);
        sViewsWithIds.put(R.id.iv_three_cam_change, 5);
        sViewsWithIds.put(R.id.tv_definition, 6);
        sViewsWithIds.put(R.id.tv_record, 7);
    }
    /**
     * All bits stay set until the constructor's invalidateAll reduces the value to 0x1. It is
     * guarded by this object's monitor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMonitorFunctionPorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one past the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutMonitorFunctionPorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // There are no child bindings, so once this binding's own flag is clear nothing is
        // reported as pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag reset is needed, because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
}
