/*
 * Concrete binding for the monitor layout. Static tables describe the tree: slot 1, the tools
 * FrameLayout, includes the portrait and landscape tool layouts at slots 2 and 3, and thirteen
 * more ids map to slots 4 through 16. The constructor casts the mapped slots into the parent's
 * fields and makes both nested bindings contained bindings. Dirty flags then carry nested changes
 * upward, and executeBindings clears them and runs each nested binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also forward to both nested bindings.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginViewIotMonitorLayoutBindingImpl extends XtPluginViewIotMonitorLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 matches the array size passed to mapBindings; only index 1 holds includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Names, target slots and layout ids are parallel arrays. The portrait tools go to slot 2
        // and the landscape tools to slot 3, both inside the view at slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_monitor_port_video_tools", "xt_plugin_view_monitor_land_video_tools"},
            new int[] {2, 3},
            new int[] {R.layout.xt_plugin_view_monitor_port_video_tools,
                    R.layout.xt_plugin_view_monitor_land_video_tools});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zoom_layout, 4);
        sViewsWithIds.put(R.id.id_player_layout, 5);
        sViewsWithIds.put(R.id.tv_full_view_tips, 6);
        sViewsWithIds.put(R.id.tv_close_up_tips, 7);
        sViewsWithIds.put(R.id.group_camera_lens_type_tips, 8);
        sViewsWithIds.put(R.id.tv_scale_full_view_tips, 9);
        sViewsWithIds.put(R.id.tv_scale_close_up_tips, 10);
        sViewsWithIds.put(R.id.tv_scale_tips, 11);
        sViewsWithIds.put(R.id.id_play_load_anim_view, 12);
        sViewsWithIds.put(R.id.id_land_direction_control_view, 13);
        sViewsWithIds.put(R.id.id_network_recommend_layout, 14);
        sViewsWithIds.put(R.id.id_definition_tv, 15);
        sViewsWithIds.put(R.id.id_network_recommend_close, 16);
    }

    public XtPluginViewIotMonitorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: root 0, tool container 1, the two includes 2 and 3, and the 13 views with ids,
        // 4 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private XtPluginViewIotMonitorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields match the two cases in onFieldChange: 0 is the portrait tools binding
        // and 1 the landscape one.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.peldelia.iotplugin.ui.widget.controlview.DirectionControlView) bindings[13]
            , (com.peldelia.iotplugin.databinding.XtPluginViewMonitorLandVideoToolsBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout) bindings[12]
            , (com.peldelia.iotplugin.ui.widget.WeltViewDragLayout) bindings[5]
            , (com.peldelia.iotplugin.databinding.XtPluginViewMonitorPortVideoToolsBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.peldelia.iotplugin.ui.widget.ZoomLayout) bindings[4]
            );
        // Makes this binding the parent of each nested binding, so their rebinds run as part of
        // this binding's.
        setContainedBinding(this.idLandVideoTool);
        setContainedBinding(this.idPortVideoTool);
        // Clears the tags on the container and the root. setRootTag then stores this binding on
        // the root view.
        this.idVideoToolsLayout.setTag(null);
        this.rootIotMonitorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two nested-binding flags, 0x1 and 0x2, so it marks this
                // binding itself dirty without claiming that either nested binding changed.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated as well, so a full invalidate also refreshes both
        // included tool layouts.
        idPortVideoTool.invalidateAll();
        idLandVideoTool.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here, because executeBindings
        // runs it.
        if (idPortVideoTool.hasPendingBindings()) {
            return true;
        }
        if (idLandVideoTool.hasPendingBindings()) {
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
        // Forwards the same owner, so the included layouts observe with the same lifecycle as this
        // one.
        idPortVideoTool.setLifecycleOwner(lifecycleOwner);
        idLandVideoTool.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdPortVideoTool((com.peldelia.iotplugin.databinding.XtPluginViewMonitorPortVideoToolsBinding) object, fieldId);
            case 1 :
                return onChangeIdLandVideoTool((com.peldelia.iotplugin.databinding.XtPluginViewMonitorLandVideoToolsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdPortVideoTool(com.peldelia.iotplugin.databinding.XtPluginViewMonitorPortVideoToolsBinding IdPortVideoTool, int fieldId) {
        // Only the whole-object change, BR._all, sets the flag. Other field ids return false, so
        // the base class schedules no rebind for them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: with flags at 0, this change gives 0x1, and a later landscape
                    // change in onChangeIdLandVideoTool then gives 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLandVideoTool(com.peldelia.iotplugin.databinding.XtPluginViewMonitorLandVideoToolsBinding IdLandVideoTool, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read. Each nested binding runs only if it has
            // its own pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idPortVideoTool);
        executeBindingsOn(idLandVideoTool);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idPortVideoTool
        flag 1 (0x2L): idLandVideoTool
        flag mapping end*/
}
