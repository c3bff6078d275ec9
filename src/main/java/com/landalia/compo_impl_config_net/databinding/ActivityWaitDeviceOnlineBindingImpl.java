/*
 * Finds the twelve views that carry ids in activity_wait_device_online inside an inflated tree and
 * passes them to the superclass in its parameter order. It keeps a dirty flag whose rebind cycle
 * writes nothing to the views. The public constructor has mapBindings fill a slot array from the
 * static id table, the private one reads the slots, and the constructor ends with invalidateAll.
 * mDirtyFlags is the one piece of state shared by invalidateAll, hasPendingBindings and
 * executeBindings, and each touches it only inside synchronized(this).
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public class ActivityWaitDeviceOnlineBindingImpl extends ActivityWaitDeviceOnlineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the put order from 1, with slot 0 kept for the root; iv_forth in
        // slot 12 becomes ivForth, and communication_ll in slot 8 becomes the first constructor
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.ctv_title, 1);
        sViewsWithIds.put(R_2.id.ll_connecting_iv, 2);
        sViewsWithIds.put(R_2.id.iv_phone, 3);
        sViewsWithIds.put(R_2.id.iv_connect, 4);
        sViewsWithIds.put(R_2.id.iv_dev_logo, 5);
        sViewsWithIds.put(R_2.id.cpb_center, 6);
        sViewsWithIds.put(R_2.id.iv_first, 7);
        sViewsWithIds.put(R_2.id.communication_ll, 8);
        sViewsWithIds.put(R_2.id.iv_second, 9);
        sViewsWithIds.put(R_2.id.safety_ll, 10);
        sViewsWithIds.put(R_2.id.iv_third, 11);
        sViewsWithIds.put(R_2.id.iv_forth, 12);
    }
    /**
     * Every bit starts set, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWaitDeviceOnlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one root slot plus the twelve ids in sViewsWithIds; the count has to grow with the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityWaitDeviceOnlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameter order, so the slots are
        // read out of sequence: 8, 6, 1, 4, 5, 7, 12, 3, 9, 11, 2, 10. The slot for each parameter
        // must match the id mapped to it above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (com.landalia.compo_impl_confignet.view.CircleProgressBar) bindings[6]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.landalia.compo_impl_confignet.view.CircleProgressBar) bindings[7]
            , (com.landalia.compo_impl_confignet.view.CircleProgressBar) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (com.landalia.compo_impl_confignet.view.CircleProgressBar) bindings[9]
            , (com.landalia.compo_impl_confignet.view.CircleProgressBar) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Slot 0 holds the root LinearLayout. Its tag is cleared, then setRootTag records this
        // binding on root so that a lookup from that view finds it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Posts the rebind for later rather than running executeBindings inline.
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
            // Any id is reported as set, and the value is discarded.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change callback never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags without touching any view, so hasPendingBindings turns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
