/*
 * Concrete binding for the AP-mode device list layout. It maps the inflated tree into an array,
 * hands four tagged children to the base class and keeps the root LinearLayout itself. No
 * variables or observable fields are handled, so the dirty flag only records whether a rebind is
 * pending. The constructor calls invalidateAll, which sets the flag to 1 and requests a rebind;
 * executeBindings clears it to 0.
 */
package com.landalia.impl_ap_mode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.impl_ap_mode.R_2;
import com.landalia.widget_common.titleview.GwCommonTitleView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActivityApModeDevListBindingImpl extends ActivityApModeDevListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports work before invalidateAll
     * narrows the flag to 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Gives each view id its slot in the bindings array; slot 0 is left for the root, which
        // makes the five slots passed to mapBindings.
        sViewsWithIds.put(R_2.id.tl_title, 1);
        sViewsWithIds.put(R_2.id.iv_change_mode, 2);
        sViewsWithIds.put(R_2.id.mPtrFrame, 3);
        sViewsWithIds.put(R_2.id.rc_ap_dev_list, 4);
    }

    public ActivityApModeDevListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityApModeDevListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots to match the superclass constructor: 2 is the image view, 3 the refresh
        // frame, 4 the list and 1 the title; zero local observable fields.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (PtrFrameLayout) bindings[3], (RecyclerView) bindings[4], (GwCommonTitleView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root LinearLayout's tag is cleared, then setRootTag attaches this binding to root.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, the initial -1 included, counts as pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every id is reported as handled.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no bound expressions, executing only clears the flag, so hasPendingBindings
            // then returns false.
            this.mDirtyFlags = 0;
        }
    }
}
