/*
 * Concrete binding for fragment_main_monitor. It gathers the layout's views into a 21-slot array
 * and passes them to the parent constructor by slot. It also keeps one dirty flag that marks a
 * pending rebind. The layout declares no variables or expressions, so executeBindings only clears
 * that flag. The constructor calls invalidateAll last, which sets the flag and calls requestRebind
 * so that executeBindings runs later.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class FragmentMainMonitorBindingImpl extends FragmentMainMonitorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_monitor_content, 1);
        sViewsWithIds.put(R.id.frame_video, 2);
        sViewsWithIds.put(R.id.fragment_video, 3);
        sViewsWithIds.put(R.id.btm_snap, 4);
        sViewsWithIds.put(R.id.fragment_alarm, 5);
        sViewsWithIds.put(R.id.fragment_function, 6);
        sViewsWithIds.put(R.id.view_panorama_model_land, 7);
        sViewsWithIds.put(R.id.view_white_light_seekbar, 8);
        sViewsWithIds.put(R.id.fragment_bottom, 9);
        sViewsWithIds.put(R.id.fragment_bird_summon, 10);
        sViewsWithIds.put(R.id.fl_vertical_full_screen_container, 11);
        sViewsWithIds.put(R.id.fragment_title, 12);
        sViewsWithIds.put(R.id.ll_status_tips, 13);
        sViewsWithIds.put(R.id.tv_status_tips, 14);
        sViewsWithIds.put(R.id.cl_guide, 15);
        sViewsWithIds.put(R.id.tv_guide, 16);
        sViewsWithIds.put(R.id.tv_download, 17);
        sViewsWithIds.put(R.id.guide_layout, 18);
        sViewsWithIds.put(R.id.anim_snap, 19);
        sViewsWithIds.put(R.id.v_monitor_fragment_navigator, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMainMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the root plus the twenty ids above. Adding an id to sViewsWithIds also
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMainMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order while slots follow sViewsWithIds, so indices
        // jump around. anim_snap was registered at 19, so bindings[19] is passed first as
        // animSnap, and btm_snap at 4 comes second as btmSnap. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.landalia.snap_anim.SnapAnimView) bindings[19]
            , (com.landalia.bottom_snap.BottomScreenShotView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.landalia.widget_common.custom_guide.GwGuideLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.landalia.marquee_text.MarqueeTextView) bindings[14]
            , (com.landalia.widget_common.immersive.PrinodexImmersiveView) bindings[20]
            , (com.landalia.impl_monitor.ui.widget.panorama_view.PanoramaModelPortraitView) bindings[7]
            , (com.landalia.impl_monitor.ui.widget.white_light_seekbar.WhiteLightSeekBarView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, now that the view is stored.
        this.mboundView0.setTag(null);
        // Records this binding on root so later lookups of the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag; any nonzero value reports a pending rebind.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole rebind, since no view values come from data.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
