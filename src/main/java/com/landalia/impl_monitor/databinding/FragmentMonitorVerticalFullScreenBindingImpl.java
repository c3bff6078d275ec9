/*
 * Concrete binding for the vertical full-screen monitor layout, which declares no variables or
 * binding expressions. A static table gives each view id a slot in the array that mapBindings
 * fills while walking the inflated tree. The private constructor casts those slots into the
 * parent's typed fields, tags the root, and schedules a first pass. A dirty-flag field tracks
 * pending work: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package com.landalia.impl_monitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class FragmentMonitorVerticalFullScreenBindingImpl extends FragmentMonitorVerticalFullScreenBinding {

    /**
     * No layouts are included with their own binding, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 36 index the array given to the private constructor; slot 0 is reserved for
        // the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, big_container maps to 1, so bindings[1] is cast to
        // VerticalMonitorVideoViewContainer and becomes bigContainer.
        sViewsWithIds.put(R.id.big_container, 1);
        sViewsWithIds.put(R.id.v_animal_path, 2);
        sViewsWithIds.put(R.id.v_status_height, 3);
        sViewsWithIds.put(R.id.tv_live, 4);
        sViewsWithIds.put(R.id.tv_device_pts, 5);
        sViewsWithIds.put(R.id.view_talking, 6);
        sViewsWithIds.put(R.id.ll_sub_camera, 7);
        sViewsWithIds.put(R.id.cl_opt_panel, 8);
        sViewsWithIds.put(R.id.fl_ptz_controller, 9);
        sViewsWithIds.put(R.id.iot_cfv, 10);
        sViewsWithIds.put(R.id.ll_monitor_menu, 11);
        sViewsWithIds.put(R.id.seek_zoom, 12);
        sViewsWithIds.put(R.id.arc_seek_bar, 13);
        sViewsWithIds.put(R.id.rg_view_mode, 14);
        sViewsWithIds.put(R.id.rb_view_mode_pano_mix, 15);
        sViewsWithIds.put(R.id.rb_view_mode_pm_scroll, 16);
        sViewsWithIds.put(R.id.rb_view_mode_pm_half_sphere, 17);
        sViewsWithIds.put(R.id.rb_view_mode_pm_four_screen, 18);
        sViewsWithIds.put(R.id.rb_view_mode_pm_cylinder, 19);
        sViewsWithIds.put(R.id.ll_btttom_menu, 20);
        sViewsWithIds.put(R.id.tv_definition, 21);
        sViewsWithIds.put(R.id.iv_ptz_control_icon, 22);
        sViewsWithIds.put(R.id.v_ptz_control_space, 23);
        sViewsWithIds.put(R.id.iv_view_mode_icon, 24);
        sViewsWithIds.put(R.id.v_view_mode_space, 25);
        sViewsWithIds.put(R.id.iv_mute, 26);
        sViewsWithIds.put(R.id.iv_record, 27);
        sViewsWithIds.put(R.id.tv_record_time, 28);
        sViewsWithIds.put(R.id.iv_snap_shot, 29);
        sViewsWithIds.put(R.id.v_land_scape, 30);
        sViewsWithIds.put(R.id.v_monitor_status, 31);
        sViewsWithIds.put(R.id.tv_toast_bottom, 32);
        sViewsWithIds.put(R.id.tv_toast_center, 33);
        sViewsWithIds.put(R.id.v_ai_definition_progress, 34);
        sViewsWithIds.put(R.id.cl_guide, 35);
        sViewsWithIds.put(R.id.tv_guide, 36);
    }

    public FragmentMonitorVerticalFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 sizes the array for slot 0 plus the 36 mapped ids. Giving an id a slot above 36 would
        // overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private FragmentMonitorVerticalFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The cast order must follow the parent
        // constructor's parameter order, not slot order; for example slot 13 comes first as
        // arcSeekBar.
        super(bindingComponent, root, 0
            , (com.landalia.widget_common.seekbar.ArcSeekBar) bindings[13]
            , (com.landalia.impl_monitor.ui.widget.VerticalMonitorVideoViewContainer) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (com.landalia.impl_monitor.ui.widget.ptz_control.PtzControlPanel) bindings[10]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (com.landalia.impl_monitor.ui.widget.DragableLinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[14]
            , (com.landalia.monitor_seekbar.GwMonitorSeekBar) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (com.landalia.widget_common.widget.TouchWatchFrameLayout) bindings[0]
            , (com.landalia.widget_common.widget.AIDefinitionProcessView) bindings[34]
            , (com.landalia.widget_common.widget.AnimalPathView) bindings[2]
            , (android.view.View) bindings[30]
            , (com.landalia.impl_monitor.ui.widget.MonitorStatusView) bindings[31]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[25]
            , (com.landalia.impl_monitor.ui.widget.monitor_talking.MonitorTalkingView) bindings[6]
            );
        // Clears the root's binding-marker tag. setRootTag then stores this binding on the root
        // view, so DataBindingUtil can find the binding from the view later.
        this.twflFrameRoot.setTag(null);
        setRootTag(root);
        // The field initializer marks everything dirty before this runs; invalidateAll narrows the
        // flags to a single bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit this binding uses, since it has no variables; any
                // non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so the check cannot interleave with
        // invalidateAll or executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags to zero, after which hasPendingBindings reports false. No
        // expressions exist, so no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
