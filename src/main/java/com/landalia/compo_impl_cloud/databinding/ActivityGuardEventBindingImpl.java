/*
 * Concrete binding for activity_guard_event. The constructor maps the inflated tree into a
 * seven-slot array, hands slots 1 to 6 to the parent as typed views, records itself on the root
 * and marks everything dirty. The layout declares no variables or observable fields, so the rebind
 * cycle only tracks one dirty bit. invalidateAll sets that bit and executeBindings clears it, both
 * under the instance lock.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public class ActivityGuardEventBindingImpl extends ActivityGuardEventBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // indices start at 1, and the count passed to mapBindings (7) must exceed the largest
        // index (6).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rv_vip_icon, 2);
        sViewsWithIds.put(R.id.tv_dev_name, 3);
        sViewsWithIds.put(R.id.view_navigationBar, 4);
        sViewsWithIds.put(R.id.view_status, 5);
        sViewsWithIds.put(R.id.vp_event, 6);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGuardEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityGuardEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.landalia.impl_monitor.ui.widget.MonitorStatusView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared just before this line; setRootTag then records this binding on
        // the root so later lookups of the same view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever used. For example, after executeBindings leaves 0, this sets 1
            // and hasPendingBindings flips back to true.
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
        // This layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no values to push into views, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
