/*
 * Binds the gwiot video view layout, whose root view is itself the GwIotVideoView. The id table
 * holds only v_gw_video_view, at slot 1, and the root fills slot 0. So mapBindings collects two
 * slots, which the private constructor casts into the parent's fields. With no variables or
 * observed fields, the dirty flag only marks a pending rebind, which executeBindings clears.
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldania.component_iotapi_plugin.R;

public class IotPluginLayoutGwiotVideoViewBindingImpl extends IotPluginLayoutGwiotVideoViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_gw_video_view, 1);
    }

    public IotPluginLayoutGwiotVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and v_gw_video_view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IotPluginLayoutGwiotVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gw.player.render.GwVideoView) bindings[1]
            , (com.peldania.component_iotapi_plugin.jalvovel_comm.player.view.GwIotVideoView) bindings[0]
            );
        // The root is vGwiotVideoView itself, so its layout tag is cleared through that field.
        this.vGwiotVideoView.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, storing nothing.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
