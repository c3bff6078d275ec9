/*
 * Concrete title binding. It maps each id in the title layout to a slot of an 11-entry array in
 * one pass over the root, then passes the slots to the parent constructor in its parameter order.
 * The root LinearLayout is kept in a private field. The dirty-flag methods only record that a
 * rebind was requested and clear it on executeBindings, because nothing here is observed.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public class LayoutPlaybackTitleBindingImpl extends LayoutPlaybackTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root. For example, tv_download_red_point maps to 10, so bindings[10]
        // becomes tvDownloadRedPoint, the seventh view argument below.
        sViewsWithIds.put(R_2.id.iv_back, 1);
        sViewsWithIds.put(R_2.id.ll_cloud_tab, 2);
        sViewsWithIds.put(R_2.id.tv_cloud_playback, 3);
        sViewsWithIds.put(R_2.id.view_cloud_playback, 4);
        sViewsWithIds.put(R_2.id.ll_sdcard_tab, 5);
        sViewsWithIds.put(R_2.id.tv_sdcard_playback, 6);
        sViewsWithIds.put(R_2.id.view_sdcard_playback, 7);
        sViewsWithIds.put(R_2.id.ll_download, 8);
        sViewsWithIds.put(R_2.id.tv_download_list, 9);
        sViewsWithIds.put(R_2.id.tv_download_red_point, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public LayoutPlaybackTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 is ten id slots plus the root; sIncludes is null because there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutPlaybackTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. The two indicator slots, 4 and 7, are
        // cast only to View.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used during mapping, then setRootTag records this binding on root so
        // later bind calls on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the instance lock, so concurrent hasPendingBindings
                // calls see a consistent value.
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
        // No observed fields were registered, so nothing here can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag completes the pass, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
