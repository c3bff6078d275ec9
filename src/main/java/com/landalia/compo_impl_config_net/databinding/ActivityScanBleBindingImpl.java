/*
 * Concrete binding for the BLE scan layout. Four view ids are mapped to slots 1 to 4, the base
 * class fills a five-slot array from the view tree, and the private constructor casts the slots
 * into the abstract class's fields, with the root in slot 0. No variables or observables exist, so
 * invalidation only sets a flag that executeBindings clears.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public class ActivityScanBleBindingImpl extends ActivityScanBleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root LinearLayout. rv_device, for example, lands in slot 3 and
        // reaches the superclass as rvDevice.
        sViewsWithIds.put(R_2.id.ct_title, 1);
        sViewsWithIds.put(R_2.id.animation_scan, 2);
        sViewsWithIds.put(R_2.id.rv_device, 3);
        sViewsWithIds.put(R_2.id.tv_not_my_device, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityScanBleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityScanBleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 2 rather than slot 1 because the superclass lists
        // animationScan before ctTitle. The 0 means that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root, and setRootTag then links this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flag with 1 and schedules the first executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flag reset is the entire pass, so hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
