/*
 * Builds the binding for activity_v_config_success by finding each view that has an id in an
 * inflated tree and handing it to the superclass, then runs a dirty-flag cycle that binds no
 * values. The public constructor calls mapBindings with the static id table, and the private
 * constructor takes the views from that array by slot. invalidateAll schedules a rebind, and
 * executeBindings only clears the flag. mDirtyFlags is shared by invalidateAll, hasPendingBindings
 * and executeBindings, each of which reads or writes it under the object's monitor.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R_2;

public class ActivityVConfigSuccessBindingImpl extends ActivityVConfigSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the array that mapBindings fills. Slot 0 is kept
        // for the root, so, for example, tv_btn_1 lands in slot 9 and becomes tvBtn1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R_2.id.iv_dev_img, 1);
        sViewsWithIds.put(R_2.id.tv_dev_name, 2);
        sViewsWithIds.put(R_2.id.ll_server, 3);
        sViewsWithIds.put(R_2.id.ll_server_info, 4);
        sViewsWithIds.put(R_2.id.tv_server_date, 5);
        sViewsWithIds.put(R_2.id.tv_server_name, 6);
        sViewsWithIds.put(R_2.id.tv_server_end_time, 7);
        sViewsWithIds.put(R_2.id.tv_server_tip, 8);
        sViewsWithIds.put(R_2.id.tv_btn_1, 9);
        sViewsWithIds.put(R_2.id.tv_btn_2, 10);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVConfigSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root slot plus the ten ids in sViewsWithIds; adding an id to the
        // table means raising this count with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVConfigSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, and setRootTag then records this
        // binding on root, so a later lookup from that view returns the same object.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the flags to 0x1 and schedules a rebind, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because the class holds no variables; hasPendingBindings
                // checks only that the value is nonzero.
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
            // Returns true for any id and ignores the value, since the class has no variable
            // fields to store it in.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observed field exists and no
        // change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written; setting the flags to zero makes hasPendingBindings false until
            // invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }

}
