/*
 * Fills the version info binding from the inflated tree and tracks whether a rebind is pending;
 * there is nothing to bind, because the layout declares no variables. mapBindings returns four
 * slots, with the root ConstraintLayout at 0 and the three row views at the indices set in
 * sViewsWithIds. The private constructor casts those slots into place. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;

public class XtPluginFragmentDeviceVersionInfoBindingImpl extends XtPluginFragmentDeviceVersionInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // firmware_version 1, tv_hardware_version 2 and tv_sdk_version 3 are the slots the casts
        // below read. A new id needs a new slot here, a matching cast and a count in mapBindings
        // raised by one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firmware_version, 1);
        sViewsWithIds.put(R.id.tv_hardware_version, 2);
        sViewsWithIds.put(R.id.tv_sdk_version, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public XtPluginFragmentDeviceVersionInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentDeviceVersionInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SettingJumpView) bindings[1]
            , (SettingJumpView) bindings[2]
            , (SettingJumpView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests a rebind, so a first executeBindings pass is queued
        // even though that pass only clears the flag.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
