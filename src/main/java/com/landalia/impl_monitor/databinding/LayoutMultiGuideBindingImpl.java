/*
 * Concrete binding for the guide layout. The views carry no expressions, so its only state is a
 * dirty flag that invalidateAll sets and executeBindings clears. The constructor asks mapBindings
 * for four slots and takes the root ConstraintLayout from slot 0 and the three id-tagged views
 * from slots 1 to 3. It then clears the root's tag, tags the root and invalidates.
 */
package com.landalia.impl_monitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutMultiGuideBindingImpl extends LayoutMultiGuideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers fixed here decide where each view lands in the bindings array: ll_guide
        // at 1, tv_guide at 2 and iv_guide at 3. The private constructor's casts read them back
        // from those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.ll_guide, 1);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.tv_guide, 2);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_guide, 3);
    }
    /**
     * Every bit is set at construction, so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMultiGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root at index 0 plus the three id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMultiGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
