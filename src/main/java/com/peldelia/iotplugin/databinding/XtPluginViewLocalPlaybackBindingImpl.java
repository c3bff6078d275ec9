/*
 * Builds the concrete binding for the local playback layout. It maps twenty views and two included
 * operation layouts into a twenty-one slot array, passes them to the abstract parent in its field
 * order, and registers the two included bindings as children. The dirty flags hold one bit per
 * child binding plus one for the whole layout. Invalidation, pending checks, lifecycle owner
 * changes and binding execution are each forwarded to both children, so the whole tree rebinds as
 * one unit.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginViewLocalPlaybackBindingImpl extends XtPluginViewLocalPlaybackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the 21 slots. setIncludes says the view at slot 1 contains
        // the two included layouts, whose bindings go in slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_video_land_operation", "xt_plugin_view_video_port_operation"},
            new int[] {2, 3},
            new int[] {R.layout.xt_plugin_view_video_land_operation,
                R.layout.xt_plugin_view_video_port_operation});
        // Slots 4 to 20 map the remaining ids. Slot 0 is the root and slots 1 to 3 come from the
        // include setup above, so no id here may reuse them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zoom_layout, 4);
        sViewsWithIds.put(R.id.id_video_view, 5);
        sViewsWithIds.put(R.id.id_player_status_tv, 6);
        sViewsWithIds.put(R.id.id_back_layout, 7);
        sViewsWithIds.put(R.id.id_back_iv, 8);
        sViewsWithIds.put(R.id.id_play_load_anim_view, 9);
        sViewsWithIds.put(R.id.id_record_top_view, 10);
        sViewsWithIds.put(R.id.id_record_time_layout, 11);
        sViewsWithIds.put(R.id.id_iv_layout, 12);
        sViewsWithIds.put(R.id.id_iv, 13);
        sViewsWithIds.put(R.id.id_download_view, 14);
        sViewsWithIds.put(R.id.id_storage_layout, 15);
        sViewsWithIds.put(R.id.id_storage_close_tv, 16);
        sViewsWithIds.put(R.id.id_storage_hint_tv, 17);
        sViewsWithIds.put(R.id.id_be_tv, 18);
        sViewsWithIds.put(R.id.id_skip_tv, 19);
        sViewsWithIds.put(R.id.id_right_tv, 20);
    }

    public XtPluginViewLocalPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private XtPluginViewLocalPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields, one per included binding, matching ids 0 and 1 in
        // onFieldChange. Arguments must follow the parent constructor's order, which is why the
        // slot numbers jump around.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView) bindings[14]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (com.peldelia.iotplugin.databinding.XtPluginViewVideoLandOperationBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.peldelia.iotplugin.databinding.XtPluginViewVideoPortOperationBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.newwidget.RecordTimeLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (com.peldelia.iotplugin.ui.widget.WeltViewDragLayout) bindings[5]
            , (com.peldelia.iotplugin.ui.widget.ZoomLayout) bindings[4]
            );
        // Registering the child as contained links it to this binding, so its changes reach this
        // binding and its rebinding is tied to this one.
        setContainedBinding(this.idLocalLandLayout);
        // The tag is cleared after the view is captured, and setRootTag then stores this binding
        // on the root.
        this.idLocalPlayerLayout.setTag(null);
        setContainedBinding(this.idLocalPortLayout);
        this.idOperationLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, the whole-layout bit, replacing any child bits. The children
                // are invalidated directly below instead.
                mDirtyFlags = 0x4L;
        }
        idLocalLandLayout.invalidateAll();
        idLocalPortLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first. Otherwise a child with pending work still makes this binding
        // report pending: for example, flags 0 with the portrait child dirty returns true.
        if (idLocalLandLayout.hasPendingBindings()) {
            return true;
        }
        if (idLocalPortLayout.hasPendingBindings()) {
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
        // The children get the same owner, so all three bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        idLocalLandLayout.setLifecycleOwner(lifecycleOwner);
        idLocalPortLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the portrait child and 1 is the landscape child; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIdLocalPortLayout((com.peldelia.iotplugin.databinding.XtPluginViewVideoPortOperationBinding) object, fieldId);
            case 1 :
                return onChangeIdLocalLandLayout((com.peldelia.iotplugin.databinding.XtPluginViewVideoLandOperationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdLocalPortLayout(com.peldelia.iotplugin.databinding.XtPluginViewVideoPortOperationBinding IdLocalPortLayout, int fieldId) {
        switch (fieldId) {
            // Only a change to all fields counts. It sets bit 0 (0x1) and returns true so the base
            // class schedules a rebind; other field ids are ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIdLocalLandLayout(com.peldelia.iotplugin.databinding.XtPluginViewVideoLandOperationBinding IdLocalLandLayout, int fieldId) {
        switch (fieldId) {
            // Same rule as the portrait child, but sets bit 1 (0x2).
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all bits before running the children, so a change raised while they execute
            // sets a fresh bit and is not wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idLocalLandLayout);
        executeBindingsOn(idLocalPortLayout);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idLocalPortLayout
        flag 1 (0x2L): idLocalLandLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
