/*
 * Binds the monitor bottom function layout, which carries no variables or expressions. The
 * constructor maps thirteen slots (the root plus twelve ids), passes slots 1 to 12 to the parent
 * in field order, tags the root and requests one rebind. The dirty flag is the only state;
 * invalidateAll sets it and executeBindings clears it.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class LayoutMonitorBottomFunctionBindingImpl extends LayoutMonitorBottomFunctionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the parent constructor's parameter order. Adding a view means a new
        // entry here, a larger slot count, and a cast at the same index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_hangup, 1);
        sViewsWithIds.put(R.id.iv_l_screenshot, 2);
        sViewsWithIds.put(R.id.iv_l_speak, 3);
        sViewsWithIds.put(R.id.iv_l_video, 4);
        sViewsWithIds.put(R.id.iv_l_voice, 5);
        sViewsWithIds.put(R.id.iv_more, 6);
        sViewsWithIds.put(R.id.iv_screenshot, 7);
        sViewsWithIds.put(R.id.iv_speak, 8);
        sViewsWithIds.put(R.id.iv_video, 9);
        sViewsWithIds.put(R.id.iv_voice, 10);
        sViewsWithIds.put(R.id.llt_portrait_control, 11);
        sViewsWithIds.put(R.id.rl_landscape_control, 12);
    }
    /**
     * Accessed only under this object's monitor. All bits set means dirty until the first binding
     * pass clears the value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMonitorBottomFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one past the highest slot, 12, with slot 0 holding the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutMonitorBottomFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root, so later lookups on the root return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a later pass that ends in executeBindings, which here only resets the flag.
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
        // This layout declares no variables, so every attempt to set one returns false.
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
