/*
 * Binds the monitor fragment layout, which has no variables, no observable fields and no included
 * layouts. The constructor maps the view tree into 26 slots, passes them to the abstract parent's
 * fields and requests one rebind. Slot 0 is the tagged root ConstraintLayout, and slots 1 to 25
 * are found by resource id. Dirty tracking uses a single bit, and executeBindings has no views to
 * update, so a rebind only clears that bit.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentMonitorBindingImpl extends XtPluginFragmentMonitorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no sub-layouts, so no child bindings are linked or
        // fanned out to.
        sIncludes = null;
        // Puts views found by id in slots 1 to 25. Slot 0, the root, is found through its binding
        // tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_iot_monitor_layout, 1);
        sViewsWithIds.put(R.id.id_title_Layout, 2);
        sViewsWithIds.put(R.id.id_back_iv, 3);
        sViewsWithIds.put(R.id.id_title_tv, 4);
        sViewsWithIds.put(R.id.id_code_rate_tv, 5);
        sViewsWithIds.put(R.id.id_eye, 6);
        sViewsWithIds.put(R.id.iv_bell, 7);
        sViewsWithIds.put(R.id.id_view_number_tv, 8);
        sViewsWithIds.put(R.id.id_sign_iv, 9);
        sViewsWithIds.put(R.id.id_nps_red_iv, 10);
        sViewsWithIds.put(R.id.id_nps_iv, 11);
        sViewsWithIds.put(R.id.id_setting_iv, 12);
        sViewsWithIds.put(R.id.id_cloud_storage_hint_view, 13);
        sViewsWithIds.put(R.id.id_cloud_storage_layout, 14);
        sViewsWithIds.put(R.id.id_cloud_storage_hint_iv, 15);
        sViewsWithIds.put(R.id.id_cloud_storage_hint_tv, 16);
        sViewsWithIds.put(R.id.id_renew_tv, 17);
        sViewsWithIds.put(R.id.id_close_iv, 18);
        sViewsWithIds.put(R.id.id_talk_time_layout, 19);
        sViewsWithIds.put(R.id.id_record_time_layout, 20);
        sViewsWithIds.put(R.id.inspection_layout, 21);
        sViewsWithIds.put(R.id.id_guide_layout, 22);
        sViewsWithIds.put(R.id.layout_accompany_bell, 23);
        sViewsWithIds.put(R.id.layout_accompany_bell_float, 24);
        sViewsWithIds.put(R.id.layout_bell_guide, 25);
    }

    public XtPluginFragmentMonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots cover the root in slot 0 plus the 25 entries of the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentMonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, matching onFieldChange, which handles no field ids.
        // Each cast must line up with the parent constructor's parameter order: for example, slot
        // 3 goes to idBackIv and slot 18 to idCloseIv.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GuideLayout) bindings[22]
            , (com.peldelia.iotplugin.ui.main.monitor.IOTMonitorLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.peldelia.iotplugin.ui.widget.newwidget.RecordTimeLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.peldelia.iotplugin.ui.widget.newwidget.TalkTimeLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.peldelia.iotplugin.ui.widget.newwidget.InspectionLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.peldelia.iotplugin.ui.floating.AccompanyBellLayout) bindings[23]
            , (com.peldelia.iotplugin.ui.floating.EventFloatingView) bindings[24]
            , (com.peldelia.iotplugin.ui.widget.bellguide.BellGuideNewLayout) bindings[25]
            );
        // Clears the binding tag on the root that mapBindings used to find slot 0.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so one rebind pass is scheduled for the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, listed as flag 0 in the mapping below, so invalidation
                // can only set or clear this one bit.
                mDirtyFlags = 0x1L;
        }
        // Rebinds on the next frame instead of immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, the flag word alone decides whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification is ignored and never
        // causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, because no view here is driven by a
            // binding expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
