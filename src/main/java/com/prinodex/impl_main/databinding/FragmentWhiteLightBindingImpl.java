/*
 * Fills the ten fields of FragmentWhiteLightBinding from an inflated layout and does no per-pass
 * work, because the layout has no variables or expressions. The constructor maps views through the
 * id table, casts them into the superclass, tags the root and calls invalidateAll. From then on,
 * mDirtyFlags holds 0x1 while a pass is due and 0 after it, and both writes happen under this
 * object's lock.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class FragmentWhiteLightBindingImpl extends FragmentWhiteLightBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id owns one slot from 1 to 10. R.id.white_light_seekbar in slot 10 is cast to
        // WhiteLightSeekBarView and becomes the last superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_end_time, 1);
        sViewsWithIds.put(R.id.cl_start_time, 2);
        sViewsWithIds.put(R.id.recycler_week, 3);
        sViewsWithIds.put(R.id.sv_switch, 4);
        sViewsWithIds.put(R.id.title_white_light, 5);
        sViewsWithIds.put(R.id.tv_end_time, 6);
        sViewsWithIds.put(R.id.tv_seekbar, 7);
        sViewsWithIds.put(R.id.tv_start_time, 8);
        sViewsWithIds.put(R.id.view_surname, 9);
        sViewsWithIds.put(R.id.white_light_seekbar, 10);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWhiteLightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 array entries: the root plus ten ids. A missing id leaves null, which is passed on as
        // is.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWhiteLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields. A mismatched view class at any slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.landalia.switch_view.SwitchView) bindings[4]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (com.landalia.impl_monitor.ui.widget.white_light_seekbar.WhiteLightSeekBarView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The lock covers only the flag write; requestRebind runs outside it.
     */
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
