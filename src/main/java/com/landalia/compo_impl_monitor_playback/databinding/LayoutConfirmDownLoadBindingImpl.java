/*
 * Finds the three id-bearing views of layout_confirm_down_load and fills the abstract binding's
 * fields with them. It also runs a pending-pass cycle that has no work other than resetting flags.
 * The constructor's single mapBindings walk fills an array indexed by the static slot table. The
 * three overrides then coordinate through mDirtyFlags under the instance lock.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R;

public class LayoutConfirmDownLoadBindingImpl extends LayoutConfirmDownLoadBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root is slot 0; the two image views take 1 and 2 and the LinearLayout takes 3, matching
        // the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cancel_download, 1);
        sViewsWithIds.put(R.id.iv_confirm_download, 2);
        sViewsWithIds.put(R.id.ll_confirm_download_parent, 3);
    }
    /**
     * Begins fully set, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutConfirmDownLoadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutConfirmDownLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Links this binding to the root view once mapping has cleared the root's layout tag.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only one used; the layout binds no variables.
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called after leaving the synchronized block and posts the work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Stays true from invalidateAll until executeBindings resets the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so the call always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work is clearing the flags, which marks the pass done.
            mDirtyFlags = 0;
        }
    }
}
