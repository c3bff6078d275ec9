/*
 * Finds the two views of msg_activity_msg_info and tracks whether a rebind is pending. mapBindings
 * walks the root once into a three-slot array ordered by sViewsWithIds. The constructor passes
 * slots 1 and 2 to the parent, keeps slot 0 as the root and marks the binding dirty. mDirtyFlags,
 * guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.gw.cp_msg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_msg.R;

public class MsgActivityMsgInfoBindingImpl extends MsgActivityMsgInfoBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * app_title maps to slot 1 and rv_msg_info to slot 2; slot 0 is reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_title, 1);
        sViewsWithIds.put(R.id.rv_msg_info, 2);
    }
    
    /**
     * The root here is a LinearLayoutCompat, so the cast of slot 0 must name that type.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public MsgActivityMsgInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 is the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MsgActivityMsgInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes appTitle and bindings[2] becomes rvMsgInfo, in the order the parent
        // constructor expects.
        super(bindingComponent, root, 0
            , (com.peldania.lib_widget.title.AppTitle) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the layout tag left on the root for mapBindings.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Flags the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write shares a lock with the reads in hasPendingBindings and the clear in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings for later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still waiting.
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
        // Returns false because no observable fields are watched.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no variables to push into the views, so this only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
