/*
 * Concrete binding for layout_monitor_title that owns a nested title-center binding and keeps the
 * two in step. The constructor maps four views: the include at index 1, and the back and setting
 * icons at indexes 2 and 3. It then registers the nested binding as contained and invalidates.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * titleCenter. A whole-object change reported by the nested binding arrives through onFieldChange
 * and sets bit 0x1 of mDirtyFlags.
 */
package com.landalia.impl_monitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.landalia.impl_monitor.BR;

public class LayoutMonitorTitleBindingImpl extends LayoutMonitorTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 4 matches the bindings array. The include entry says that, under the root at index
        // 0, the view in slot 1 comes from layout_title_center, and its binding goes into
        // bindings[1].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_center"},
            new int[] {1},
            new int[] {com.landalia.impl_monitor.R.layout.layout_title_center});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no expressions, so they get slots 2 and 3, which the private
        // constructor casts to the back and setting image views.
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_back, 2);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_setting, 3);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMonitorTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMonitorTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing titleCenter, which matches case 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.landalia.impl_monitor.databinding.LayoutTitleCenterBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleCenter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, while bit 0x1 is kept for changes reported by
                // titleCenter.
                mDirtyFlags = 0x2L;
        }
        titleCenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included layout counts as pending for this binding too, even
        // when its own flags are zero.
        if (titleCenter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleCenter.setLifecycleOwner(lifecycleOwner);
    }

    private
    boolean onChangeTitleCenter(com.landalia.impl_monitor.databinding.LayoutTitleCenterBinding TitleCenter, int fieldId) {
        // Only a change to the whole nested binding marks this binding dirty. Changes to single
        // fields return false and are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleCenter((com.landalia.impl_monitor.databinding.LayoutTitleCenterBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Only the nested binding has work to run, since this binding sets no view values of its
        // own.
        executeBindingsOn(titleCenter);
    }
}
