/*
 * Binds the landscape monitor function layout, whose only bound content is the included title
 * stored in viewWatchSpeed. The constructor maps twenty-six slots, passes slots 1 to 25 to the
 * parent in field order, registers the title as a contained child, tags the root and invalidates.
 * Invalidation, pending checks, the lifecycle owner and each binding pass are forwarded to that
 * child. This class itself declares no variables and reacts to no field changes.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.landalia.impl_monitor.R;

public class LayoutMonitorFunctionLandBindingImpl extends LayoutMonitorFunctionLandBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The include sits directly under the root, in slot 0, and its binding goes into slot 25,
        // the last one, after the twenty-four id-mapped views.
        sIncludes.setIncludes(0, new String[] {"layout_title_center"},
            new int[] {25},
            new int[] {R.layout.layout_title_center});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_expel, 1);
        sViewsWithIds.put(R.id.cl_expel_parent, 2);
        sViewsWithIds.put(R.id.cl_laser, 3);
        sViewsWithIds.put(R.id.cl_talk, 4);
        sViewsWithIds.put(R.id.cl_video_call, 5);
        sViewsWithIds.put(R.id.cl_white_light, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_call, 8);
        sViewsWithIds.put(R.id.iv_change_land_size, 9);
        sViewsWithIds.put(R.id.iv_expel, 10);
        sViewsWithIds.put(R.id.iv_laser, 11);
        sViewsWithIds.put(R.id.iv_mute, 12);
        sViewsWithIds.put(R.id.iv_panorama, 13);
        sViewsWithIds.put(R.id.iv_ptz, 14);
        sViewsWithIds.put(R.id.iv_record, 15);
        sViewsWithIds.put(R.id.iv_snap, 16);
        sViewsWithIds.put(R.id.iv_video_call, 17);
        sViewsWithIds.put(R.id.iv_white_light, 18);
        sViewsWithIds.put(R.id.pml_mode_land, 19);
        sViewsWithIds.put(R.id.seek_zoom, 20);
        sViewsWithIds.put(R.id.tv_definition, 21);
        sViewsWithIds.put(R.id.tv_expel, 22);
        sViewsWithIds.put(R.id.tv_record, 23);
        sViewsWithIds.put(R.id.view_ptz_change_focus, 24);
    }
    /**
     * invalidateAll sets only the 0x2 bit. Every access happens under this object's monitor, and
     * the constructor replaces the initial all-ones value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMonitorFunctionLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root at 0, views at 1 to 24 and the included binding at 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private LayoutMonitorFunctionLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, for the included title binding, the same as in the event
        // control binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.landalia.lib_skin.ThemeTintRadioButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.landalia.impl_monitor.ui.widget.PanoramaModeLandView) bindings[19]
            , (com.landalia.monitor_seekbar.GwMonitorSeekBar) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.landalia.direction_control.IoTChangeFocusView) bindings[24]
            , (com.landalia.impl_monitor.databinding.LayoutTitleCenterBinding) bindings[25]
            );
        ((View) bindings[0]).setTag(null);
        // Links the title binding to this one, so its rebind requests come here and it binds
        // within this binding's pass.
        setContainedBinding(this.viewWatchSpeed);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the title.
        viewWatchSpeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once this binding's own flags are clear, pending work depends only on the title binding.
        return viewWatchSpeed.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title observes data against the same lifecycle as this binding.
        viewWatchSpeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every local field, so a change inside the title never sets a dirty bit
        // here. The title's own pass still runs through executeBindingsOn.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings, if it has any, after this binding's flags are
        // cleared.
        executeBindingsOn(viewWatchSpeed);
    }
}
