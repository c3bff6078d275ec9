/*
 * Maps the playback fragment layout onto its binding. The tables place ten id'd views in slots 3
 * to 12 and the event-control include in slot 2, inside the container at slot 1. The constructor
 * then casts each slot into the parent's fields. A dirty bitmask, guarded by synchronizing on this
 * binding, is set by invalidateAll, extended when the child reports a whole change, and cleared by
 * executeBindings. Each of these, and the lifecycle owner, is passed on to the event-control
 * binding so both rebind together.
 */
package com.landalia.impl_monitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.impl_monitor.BR;

public class FragmentPlaybackViewBindingImpl extends FragmentPlaybackViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 13 for slots 0 to 12: root 0, container 1, include 2 and the ten ids 3 to 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // layout_event_control is included inside the view in slot 1, and its binding lands in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_event_control"},
            new int[] {2},
            new int[] {com.landalia.impl_monitor.R.layout.layout_event_control});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.view_mask, 3);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.video_play_view, 4);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_bg, 5);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_bg_land, 6);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.v_ai_definition_pop, 7);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_loading, 8);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.cl_no_msg, 9);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.iv_no_message, 10);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.tv_no_message, 11);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.ai_progress, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPlaybackViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 13 slots from both tables in one walk of root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPlaybackViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the event-control binding is observed as local field 0,
        // matching the case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.landalia.widget_common.widget.AIDefinitionProcessView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.landalia.impl_monitor.databinding.LayoutEventControlBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.landalia.widget_common.widget.AIDefinitionPopupItemView) bindings[7]
            , (com.landalia.event_play.EventPlayView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clears the marker tag that identified the include's container during mapping.
        this.clPlaybackFunction.setTag(null);
        // Makes the event control a child, so its rebind requests go through this binding.
        setContainedBinding(this.layoutEventControl);
        // The root has no id entry, so slot 0 is kept in a private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops bit 0, the child-change flag, and leaves bit 1 to mark a full
                // rebind.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full rebind covers the included controls.
        layoutEventControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding report pending, even with its own flags
        // clear.
        if (layoutEventControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares the lifecycle owner with the included binding so both follow one lifecycle.
        layoutEventControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEventControl((com.landalia.impl_monitor.databinding.LayoutEventControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEventControl(com.landalia.impl_monitor.databinding.LayoutEventControlBinding LayoutEventControl, int fieldId) {
        // Only a whole-object change of the child (BR._all) sets bit 0; other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before the child runs keeps any flag raised during that run for the next
            // pass.
            mDirtyFlags = 0;
        }
        // Runs the event-control binding's pending bindings within this pass.
        executeBindingsOn(layoutEventControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEventControl
        flag 1 (0x2L): null
    flag mapping end*/
}
