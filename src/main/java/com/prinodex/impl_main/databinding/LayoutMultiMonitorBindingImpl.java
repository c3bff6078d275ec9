/*
 * Concrete binding for the multi-monitor layout. A static table maps six view ids to array slots,
 * and the private constructor casts those slots into the parent's fields. With no variables or
 * observed fields, the only instance state is a flag word under the instance lock: invalidateAll
 * sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class LayoutMultiMonitorBindingImpl extends LayoutMultiMonitorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 6, with 0 kept for the root. The error view's id is spelled
        // loadErrorView, unlike the snake_case ids beside it, so a rename in the XML must match it
        // exactly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iot_video_view, 1);
        sViewsWithIds.put(R.id.iv_load_background, 2);
        sViewsWithIds.put(R.id.loadErrorView, 3);
        sViewsWithIds.put(R.id.p2p_view, 4);
        sViewsWithIds.put(R.id.pano_view, 5);
        sViewsWithIds.put(R.id.tv_contact_name, 6);
    }
    /**
     * Every bit set, so the binding is pending until the first execution clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMultiMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root plus six mapped views. There are no includes, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutMultiMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.landalia.widget_cloud_player.CloudPlayerLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.landalia.monitor.monitor_load_error_view.MonitorLoadErrorView) bindings[3]
            , (com.landalia.p2p.videoplayer.player.GwVideoView) bindings[4]
            , (com.landalia.p2p.videoplayer.player.GwPanoramaVideoView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later bind on that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One bit, 0x1, marks a full rebind, because the layout declares no local fields.
        synchronized (this) {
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
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; no view is updated because nothing is bound in the XML.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
