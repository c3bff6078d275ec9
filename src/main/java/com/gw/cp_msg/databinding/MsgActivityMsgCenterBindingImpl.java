/*
 * Finds the views of msg_activity_msg_center and tracks whether a rebind is pending. The
 * constructor walks the root once through mapBindings, which puts each view into the array slot
 * that sViewsWithIds assigns to its id. It then casts the slots into the parent's fields and marks
 * the binding dirty. mDirtyFlags is the shared state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock. The layout has no
 * variables or observed fields, so a rebind has no values to write and only clears the flag.
 */
package com.gw.cp_msg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_msg.R;

public class MsgActivityMsgCenterBindingImpl extends MsgActivityMsgCenterBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the 11 ids fill
     * slots 1 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.cl_tab, 2);
        sViewsWithIds.put(R.id.cl_system_msg, 3);
        sViewsWithIds.put(R.id.tv_sys_msg, 4);
        sViewsWithIds.put(R.id.tv_sys_msg_count, 5);
        sViewsWithIds.put(R.id.view_system_line, 6);
        sViewsWithIds.put(R.id.cl_active_msg, 7);
        sViewsWithIds.put(R.id.tv_active_msg, 8);
        sViewsWithIds.put(R.id.tv_active_msg_count, 9);
        sViewsWithIds.put(R.id.view_active_line, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
    }
    
    /**
     * The layout's root LinearLayout, which mapBindings places in slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MsgActivityMsgCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 is the root plus the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MsgActivityMsgCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. Each cast takes the slot that sViewsWithIds gave its id, in
        // the parent's field order. For example, cl_active_msg is slot 7, so bindings[7] becomes
        // clActiveMsg, and cl_system_msg is slot 3, so bindings[3] becomes clSystemMsg. Changing a
        // slot number in the static block means changing the matching index here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.peldania.lib_widget.title.AppTitle) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Marks the binding dirty and asks for a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards mDirtyFlags in hasPendingBindings and executeBindings.
        synchronized(this) {
                // Bit 0 is the only flag, because no variables or observed fields add more.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings instead of running it
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidateAll.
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
        // No observable fields are watched, so no field change starts a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no values to write into the views, so this only clears the pending state
            // and makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
