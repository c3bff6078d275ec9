/*
 * Binds the cloud playback layout to typed view fields and keeps four included operation layouts
 * in step with it. The static tables tell mapBindings which slot of a 39-entry array each included
 * or id-bearing view fills. The private constructor hands those slots to the base class, registers
 * the four included bindings as contained children and schedules the first rebind. Dirty state is
 * one long bit set, with one bit per included binding plus bit 4 for a full refresh. invalidateAll
 * and onFieldChange set these bits, and executeBindings clears them and then flushes each child;
 * setVariable stores nothing.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginViewCloudPlaybackBindingImpl extends XtPluginViewCloudPlaybackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 39 slots passed to mapBindings below; the two counts must agree,
        // because the tables use slot indices up to 38.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        // The view in slot 1 holds the landscape and portrait operation layouts, whose bindings
        // land in slots 3 and 4; the three arrays are read position by position, so name i, slot i
        // and layout i must line up.
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_video_land_operation", "xt_plugin_view_video_port_operation"},
            new int[] {3, 4},
            new int[] {R.layout.xt_plugin_view_video_land_operation,
                    R.layout.xt_plugin_view_video_port_operation});
        // Same arrangement for the view in slot 2, with the free landscape and free portrait
        // layouts in slots 5 and 6.
        sIncludes.setIncludes(2, 
            new String[] {"xt_plugin_view_video_free_land_operation", "xt_plugin_view_video_free_port_operation"},
            new int[] {5, 6},
            new int[] {R.layout.xt_plugin_view_video_free_land_operation,
                    R.layout.xt_plugin_view_video_free_port_operation});
        // Views located by id take slots 7 to 38; slots 0 to 6 are filled from the root, the two
        // containers and the four includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zoom_layout, 7);
        sViewsWithIds.put(R.id.id_iot_player_view, 8);
        sViewsWithIds.put(R.id.id_time, 9);
        sViewsWithIds.put(R.id.id_play_load_anim_view, 10);
        sViewsWithIds.put(R.id.id_player_status_layout, 11);
        sViewsWithIds.put(R.id.iv_base_image, 12);
        sViewsWithIds.put(R.id.view_bg, 13);
        sViewsWithIds.put(R.id.id_player_status_tv, 14);
        sViewsWithIds.put(R.id.id_full_speed_play_tv, 15);
        sViewsWithIds.put(R.id.id_operation_layout, 16);
        sViewsWithIds.put(R.id.id_iv_layout, 17);
        sViewsWithIds.put(R.id.id_iv, 18);
        sViewsWithIds.put(R.id.id_download_view, 19);
        sViewsWithIds.put(R.id.tv_cloud_hint, 20);
        sViewsWithIds.put(R.id.id_cloud_overdue_layout, 21);
        sViewsWithIds.put(R.id.id_storage_hint_tv, 22);
        sViewsWithIds.put(R.id.id_storage_close_tv, 23);
        sViewsWithIds.put(R.id.id_storage_layout, 24);
        sViewsWithIds.put(R.id.id_hint_close_tv, 25);
        sViewsWithIds.put(R.id.id_hint_tv, 26);
        sViewsWithIds.put(R.id.id_be_tv, 27);
        sViewsWithIds.put(R.id.id_skip_tv, 28);
        sViewsWithIds.put(R.id.id_right_tv, 29);
        sViewsWithIds.put(R.id.id_open_cloud_layout, 30);
        sViewsWithIds.put(R.id.id_free_hint_tv, 31);
        sViewsWithIds.put(R.id.id_free_hint_time_tv, 32);
        sViewsWithIds.put(R.id.id_replay_tv, 33);
        sViewsWithIds.put(R.id.id_open_tv, 34);
        sViewsWithIds.put(R.id.id_back_layout, 35);
        sViewsWithIds.put(R.id.id_back_iv, 36);
        sViewsWithIds.put(R.id.id_record_top_view, 37);
        sViewsWithIds.put(R.id.id_record_time_layout, 38);
    }


    public XtPluginViewCloudPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 39-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private XtPluginViewCloudPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per included binding; onFieldChange sees these as
        // ids 0 to 3. Arguments follow the base constructor's parameter order, not slot order, so
        // each cast must match the field type at its position.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (com.peldelia.iotplugin.databinding.XtPluginViewVideoFreeLandOperationBinding) bindings[5]
            , (com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBinding) bindings[6]
            , (com.peldelia.iotplugin.databinding.XtPluginViewVideoLandOperationBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (com.peldelia.iotplugin.databinding.XtPluginViewVideoPortOperationBinding) bindings[4]
            , (com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (com.peldelia.iotplugin.ui.widget.WeltViewDragLayout) bindings[8]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.widget.FrameLayout) bindings[16]
            , (com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout) bindings[10]
            , (com.peldelia.iotplugin.ui.widget.newwidget.CloudContentLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.peldelia.iotplugin.ui.widget.newwidget.RecordTimeLayout) bindings[38]
            , (android.view.View) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.view.View) bindings[13]
            , (com.peldelia.iotplugin.ui.widget.ZoomLayout) bindings[7]
            );
        // Makes this binding the container of each included binding so their changes are reported
        // to onFieldChange here.
        setContainedBinding(this.idCloudFreeLandLayout);
        setContainedBinding(this.idCloudFreePortLayout);
        setContainedBinding(this.idCloudLandLayout);
        setContainedBinding(this.idCloudPortLayout);
        // Clears the binding tags these three views were located by, now that they are held in
        // fields.
        this.idFreeLayout.setTag(null);
        this.idPlayerLayout.setTag(null);
        this.idVipLayout.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 4 alone, dropping any child bits. For example, 0x3 (two
     * children changed) becomes 0x10. Each included binding is then invalidated so it schedules
     * its own rebind, before a rebind of this one is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        idCloudLandLayout.invalidateAll();
        idCloudPortLayout.invalidateAll();
        idCloudFreeLandLayout.invalidateAll();
        idCloudFreePortLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any bit is set here or any included binding reports pending work; the children
     * are queried after the lock is released, so this object's monitor is not held while they are
     * checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idCloudLandLayout.hasPendingBindings()) {
            return true;
        }
        if (idCloudPortLayout.hasPendingBindings()) {
            return true;
        }
        if (idCloudFreeLandLayout.hasPendingBindings()) {
            return true;
        }
        if (idCloudFreePortLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so every id returns true and nothing is stored; callers get no
     * failure signal for an unknown variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The owner is handed to the base class first and then to each included binding, so all five
     * share one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        idCloudLandLayout.setLifecycleOwner(lifecycleOwner);
        idCloudPortLayout.setLifecycleOwner(lifecycleOwner);
        idCloudFreeLandLayout.setLifecycleOwner(lifecycleOwner);
        idCloudFreePortLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes by local field id: 0 free portrait, 1 landscape, 2 free landscape, 3 portrait,
     * matching the flag mapping at the end of the class; any other id returns false, so no rebind
     * follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdCloudFreePortLayout((com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBinding) object, fieldId);
            case 1 :
                return onChangeIdCloudLandLayout((com.peldelia.iotplugin.databinding.XtPluginViewVideoLandOperationBinding) object, fieldId);
            case 2 :
                return onChangeIdCloudFreeLandLayout((com.peldelia.iotplugin.databinding.XtPluginViewVideoFreeLandOperationBinding) object, fieldId);
            case 3 :
                return onChangeIdCloudPortLayout((com.peldelia.iotplugin.databinding.XtPluginViewVideoPortOperationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0 and returns true; any other fieldId returns
     * false and leaves the flags as they were.
     */
    private boolean onChangeIdCloudFreePortLayout(com.peldelia.iotplugin.databinding.XtPluginViewVideoFreePortOperationBinding IdCloudFreePortLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 under the same BR._all rule.
     */
    private boolean onChangeIdCloudLandLayout(com.peldelia.iotplugin.databinding.XtPluginViewVideoLandOperationBinding IdCloudLandLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 under the same BR._all rule.
     */
    private boolean onChangeIdCloudFreeLandLayout(com.peldelia.iotplugin.databinding.XtPluginViewVideoFreeLandOperationBinding IdCloudFreeLandLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 under the same BR._all rule.
     */
    private boolean onChangeIdCloudPortLayout(com.peldelia.iotplugin.databinding.XtPluginViewVideoPortOperationBinding IdCloudPortLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies no expressions of its own; it only resets the flags and has each included binding
     * execute its pending bindings, in the same order invalidateAll uses.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Reset before the children run, so a change reported while they execute sets a fresh
            // bit instead of being wiped out afterwards.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idCloudLandLayout);
        executeBindingsOn(idCloudPortLayout);
        executeBindingsOn(idCloudFreeLandLayout);
        executeBindingsOn(idCloudFreePortLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idCloudFreePortLayout
        flag 1 (0x2L): idCloudLandLayout
        flag 2 (0x4L): idCloudFreeLandLayout
        flag 3 (0x8L): idCloudPortLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
