/*
 * Binds the monitor fragment's layout to typed fields. Two static tables tell mapBindings which
 * array slot each view with an id takes, and where the nested PTZ guide binding goes. The private
 * constructor then casts that array into the parent's fields. A bitmask of dirty flags, guarded by
 * synchronizing on this binding, records pending work: invalidateAll sets it, onFieldChange adds
 * to it and executeBindings clears it. Each of those, and hasPendingBindings and
 * setLifecycleOwner, also reaches the included PTZ guide binding, so the child rebinds and follows
 * the lifecycle with this layout.
 */
package com.landalia.impl_monitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.impl_monitor.BR;

public class FragmentMonitorViewBindingImpl extends FragmentMonitorViewBinding {

    /**
     * Describes the one included layout: layout_ptz_guide sits inside the view in slot 0, and its
     * binding lands in slot 1 of the mapped array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots. For example, anim_recording maps to 9, so the constructor
     * reads bindings[9] as the recording animation view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 15 to match the slot count given to mapBindings, covering slots 0 through 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ptz_guide"},
            new int[] {1},
            new int[] {com.landalia.impl_monitor.R.layout.layout_ptz_guide});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.scroll_video, 2);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.video_view, 3);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.cl_monitor_function, 4);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.view_status, 5);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.arc_seek_bar, 6);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.view_por_function, 7);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.view_function_land, 8);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.anim_recording, 9);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.view_talking, 10);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.tv_toast_bottom, 11);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.tv_toast_center, 12);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.view_ptz_change_focus, 13);
        sViewsWithIds.put(com.landalia.impl_monitor.R.id.v_ai_definition_progress, 14);
    }

    public FragmentMonitorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 15-element array filled from the two tables; a
        // view it does not find leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMonitorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the PTZ guide binding, which
        // matches the single case in onFieldChange. Slot 0 is passed as clMonitorRoot, so the root
        // layout is itself a named field.
        super(bindingComponent, root, 1
            , (com.landalia.record.RecordingAnimView) bindings[9]
            , (com.landalia.widget_common.seekbar.ArcSeekBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.landalia.impl_monitor.databinding.LayoutPtzGuideBinding) bindings[1]
            , (com.landalia.widget_common.scroll.GwScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.landalia.widget_common.widget.AIDefinitionProcessView) bindings[14]
            , (com.landalia.widget_cloud_player.CloudPlayerLayout) bindings[3]
            , (com.landalia.impl_monitor.ui.widget.function_view.landscape.MonitorLandFunctionView) bindings[8]
            , (com.landalia.impl_monitor.ui.widget.function_view.portrait.MonitorPortraitFunctionView) bindings[7]
            , (com.landalia.direction_control.IoTChangeFocusView) bindings[13]
            , (com.landalia.impl_monitor.ui.widget.MonitorStatusView) bindings[5]
            , (com.landalia.impl_monitor.ui.widget.monitor_talking.MonitorTalkingView) bindings[10]
            );
        // Clears the marker tag that was used to locate this view during mapping, leaving the
        // view's tag free.
        this.clMonitorRoot.setTag(null);
        // Registers the PTZ guide as a child of this binding, so its rebind requests go through
        // this one.
        setContainedBinding(this.layoutPtzGuide);

        // Stores this binding on root, so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty, so the first binding pass is scheduled as soon as construction
        // ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending child-change bit 0 is dropped and bit 1
                // alone marks a full rebind.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind here also rebinds the included guide.
        layoutPtzGuide.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so this returns true even when this
        // binding's own flags are clear.
        if (layoutPtzGuide.hasPendingBindings()) {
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
        // Gives the included binding the same lifecycle owner, so both layouts observe with one
        // lifecycle.
        layoutPtzGuide.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is known; any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPtzGuide((com.landalia.impl_monitor.databinding.LayoutPtzGuideBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPtzGuide(com.landalia.impl_monitor.databinding.LayoutPtzGuideBinding LayoutPtzGuide, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; any other field id of the child returns
        // false without marking anything.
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
            // Flags are cleared before the child runs, so a change flagged during that run stays
            // set for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(layoutPtzGuide);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPtzGuide
        flag 1 (0x2L): null
    flag mapping end*/
}
