/*
 * Concrete binding for the receive-device-share layout. A static table maps each view id to a
 * slot, the public constructor has the base class walk the view tree into a seven-slot array, and
 * the private constructor casts those slots into the abstract class's fields. The layout declares
 * no variables, so the rebind cycle only toggles a dirty flag: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings clears it without touching any
 * view.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public class ActivityReceiveDeviceShareBindingImpl extends ActivityReceiveDeviceShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root. For example, tv_connect goes to
        // slot 6, which the private constructor passes on as tvConnect.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R_2.id.ctv_title, 1);
        sViewsWithIds.put(R_2.id.tv_title, 2);
        sViewsWithIds.put(R_2.id.share_iv, 3);
        sViewsWithIds.put(R_2.id.tv_deviceId, 4);
        sViewsWithIds.put(R_2.id.tv_content, 5);
        sViewsWithIds.put(R_2.id.tv_connect, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReceiveDeviceShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the six mapped ids, and it must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReceiveDeviceShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The 0 tells the base
        // class that no observable fields are tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried while it was being mapped; setRootTag then ties this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags
        // becomes 1 and a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // reset under the same monitor.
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
        // With no views to update, clearing the flag is the whole pass, and hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
