/*
 * Binds the device-connect layout to a concrete binding object. The public constructor has
 * mapBindings walk the root view and fill a 10-slot array. Slot 0 holds the root LinearLayout and
 * slots 1 to 9 hold the views listed in sViewsWithIds. The private constructor then passes those
 * views to the parent class in the parent's own argument order. No variables or observable fields
 * are handled, so mDirtyFlags only records whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.compo_impl_config_net.R_2;

public class LayoutDeviceConnectBindingImpl extends LayoutDeviceConnectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the array slot mapBindings fills for that view ID. For example, tv_title
        // lands in bindings[1], which the constructor passes as the last argument.
        sViewsWithIds.put(R_2.id.tv_title, 1);
        sViewsWithIds.put(R_2.id.ll_light_not_flick, 2);
        sViewsWithIds.put(R_2.id.ll_light, 3);
        sViewsWithIds.put(R_2.id.lottie_light, 4);
        sViewsWithIds.put(R_2.id.iv_dudu, 5);
        sViewsWithIds.put(R_2.id.ll_device_dudu, 6);
        sViewsWithIds.put(R_2.id.iv_video, 7);
        sViewsWithIds.put(R_2.id.tv_device_dudu, 8);
        sViewsWithIds.put(R_2.id.lottie_dudu, 9);
    }
    /**
     * -1L has every bit set, so hasPendingBindings reports true from construction until the first
     * executeBindings clears the flag.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDeviceConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: one slot for the root plus the nine mapped IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDeviceConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked. The slots are out of
        // order because they follow the parent constructor's parameters: bindings[5] (iv_dudu)
        // comes first and bindings[1] (tv_title) comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag on the root before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending flag set and schedules the first rebind, so executeBindings runs at
        // least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the layout has no variables whose changes need their
                // own bits.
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
            // Ignores variableId and variable and returns true for any input.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is all this pass does. No view properties are
            // written here.
            mDirtyFlags = 0;
        }
    }
}
