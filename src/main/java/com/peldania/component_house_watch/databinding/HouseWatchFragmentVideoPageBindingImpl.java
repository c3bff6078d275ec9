/*
 * Concrete binding for the video-page layout. mapBindings puts the ll_video_list LinearLayout in
 * slot 1, the constructor hands it to the superclass, tags the root and marks the binding dirty.
 * Since no variables or observed fields exist, setVariable and onFieldChange always return false
 * and executeBindings only sets the dirty flag back to zero.
 */
package com.peldania.component_house_watch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_house_watch.R;

public class HouseWatchFragmentVideoPageBindingImpl extends HouseWatchFragmentVideoPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps id ll_video_list to index 1 of the array mapBindings returns; index 0 holds the
        // root.
        sViewsWithIds.put(R.id.ll_video_list, 1);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HouseWatchFragmentVideoPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the LinearLayout at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HouseWatchFragmentVideoPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast requires the view with id ll_video_list to be a LinearLayout; another type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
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
            // For example, right after construction the flag is 0x1 so this returns true; after
            // executeBindings it is 0 and this returns false.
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
