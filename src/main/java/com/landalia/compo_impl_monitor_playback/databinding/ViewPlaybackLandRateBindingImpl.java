/*
 * Binds four speed text views found by id. It has no variables and no observed fields, so its
 * binding pass has nothing to set and only clears the dirty flags. The public constructor has
 * mapBindings fill a five-slot array from the root view and passes slots 1 to 4 to the parent
 * constructor. It then ties the binding to the root and schedules one rebind through
 * invalidateAll, and until that pass runs hasPendingBindings reports true.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;

public class ViewPlaybackLandRateBindingImpl extends ViewPlaybackLandRateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number is the array slot that mapBindings fills for that id and the constructor
        // reads. tv_eight_speed lands in bindings[1] and tv_two_speed in bindings[4], while slot 0
        // holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_eight_speed, 1);
        sViewsWithIds.put(R.id.tv_four_speed, 2);
        sViewsWithIds.put(R.id.tv_one_speed, 3);
        sViewsWithIds.put(R.id.tv_two_speed, 4);
    }
    /**
     * All bits start set, so the binding counts as pending before the constructor finishes;
     * invalidateAll then narrows the flags to bit 0 alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPlaybackLandRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewPlaybackLandRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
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
            mDirtyFlags = 0;
        }
    }
}
