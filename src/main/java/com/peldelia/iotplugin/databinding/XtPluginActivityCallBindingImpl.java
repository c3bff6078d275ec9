/*
 * Binds the call screen layout's views to typed fields. The public constructor has the data
 * binding library walk the root view tree into a 26-slot array, using the static id-to-slot table.
 * The private constructor then casts each slot to its view class and passes the slots in order to
 * the superclass. The layout declares no variables or observable fields, so the only runtime state
 * is mDirtyFlags: invalidateAll sets it to 1, executeBindings clears it to 0, and
 * hasPendingBindings reports whether a rebind is still owed between those two calls.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginActivityCallBindingImpl extends XtPluginActivityCallBinding {

    /**
     * Stays null because this layout has no included sub-layouts; mapBindings receives it as it
     * is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the array slot that the private constructor reads. Slot 0 is kept for
     * the root, so the numbers run 1 to 25 and must match the cast order in the super call.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.cl_answer, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.cl_called_hang_up, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.cl_hang_up, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.cl_record, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.cl_status, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.cl_video_container, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.cl_voice, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.group_calling, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.group_waiting, 9);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_answer, 10);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_called_hang_up, 11);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_hang_up, 12);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_placeholder, 13);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_record, 14);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_voice, 15);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_answer, 16);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_call_time, 17);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_device_name, 18);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_hang_up, 19);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_receiver_device_name, 20);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_request_calling, 21);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_voice, 22);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.view_play_status, 23);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.view_record_time, 24);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.view_video, 25);
    }

    public XtPluginActivityCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 passed here is the array length: 25 tagged views plus the root at index 0. Adding
        // an entry to sViewsWithIds needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must line up with the slot number in the table above; a view whose class
        // differs from its cast throws ClassCastException here. The 0 is the count of observable
        // local fields, of which there are none.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout) bindings[23]
            , (com.peldelia.iotplugin.ui.widget.newwidget.RecordTimeLayout) bindings[24]
            , (com.peldelia.iotplugin.ui.call.RoundVideoView) bindings[25]
            );
        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag has been cleared, and attaches this binding to the root
        // view so that the library can find this instance from that view later.
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs; this replaces the all-ones starting
        // value of mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because there are no variables; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings instead of
        // running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers hold, so a flag set on another thread is seen
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so nothing is stored; every id, known or unknown, is
        // reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag; there are no expressions to push into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set; the constructor's invalidateAll narrows this to 1 before any
     * rebind can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
