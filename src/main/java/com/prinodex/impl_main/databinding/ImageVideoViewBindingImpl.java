/*
 * Builds the image_video_view binding from one walk of the view tree that fills a 13-slot array.
 * The root goes in slot 0, nine id-bearing views fill other slots, and the bindings of three
 * included layouts take slots 7 to 9. The outer binding owns those three nested bindings: it
 * registers them as contained and forwards invalidation, the pending check, the lifecycle owner
 * and execution to each of them. Its own state is one dirty bit, since the layout declares no
 * variables.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prinodex.impl_main.R;

public class ImageVideoViewBindingImpl extends ImageVideoViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 matches the slot count given to mapBindings. setIncludes(0, ...) places the three
        // includes under the view in slot 0, and names, slots and layout ids are paired by
        // position, so the second include, keyboard_img_view, lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"layout_event_switch", "keyboard_img_view", "keyboard_video_play"},
            new int[] {7, 8, 9},
            new int[] {R.layout.layout_event_switch, R.layout.keyboard_img_view, R.layout.keyboard_video_play});
        sViewsWithIds = new SparseIntArray();
        // Plain views fill slots 1 to 6 and 10 to 12, skipping 7 to 9, which the includes hold.
        // Each number must match the cast for that slot in the private constructor.
        sViewsWithIds.put(R.id.fl_back, 1);
        sViewsWithIds.put(R.id.fv_cloud, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_download, 4);
        sViewsWithIds.put(R.id.iv_no_message, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.ll_no_msg, 10);
        sViewsWithIds.put(R.id.rl_cloud, 11);
        sViewsWithIds.put(R.id.tv_no_message, 12);
    }
    /**
     * All ones at the start, so the binding reports pending even before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ImageVideoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 13 is the root plus nine plain views plus three included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ImageVideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[1]
            , (com.landalia.mobile_flow_tip_view.MobileFlowTipView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.prinodex.impl_main.databinding.LayoutEventSwitchBinding) bindings[7]
            , (com.prinodex.impl_main.databinding.KeyboardImgViewBinding) bindings[8]
            , (com.prinodex.impl_main.databinding.KeyboardVideoPlayBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // Children are registered before invalidateAll below so that their rebind requests go
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.layoutEventSwitch);
        setContainedBinding(this.layoutImage);
        setContainedBinding(this.layoutVideo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit this class sets, and any nonzero value counts as pending.
            mDirtyFlags = 0x8L;
        }
        // Nested bindings are invalidated too, so the next pass also refreshes the included
        // layouts.
        layoutEventSwitch.invalidateAll();
        layoutImage.invalidateAll();
        layoutVideo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding's own flag is set or any nested binding still has work.
        // Evaluation stops at the first true.
        return layoutEventSwitch.hasPendingBindings() || layoutImage.hasPendingBindings() || layoutVideo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts follow the same lifecycle owner as this binding.
        layoutEventSwitch.setLifecycleOwner(lifecycleOwner);
        layoutImage.setLifecycleOwner(lifecycleOwner);
        layoutVideo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nested bindings run now, in include order, after this binding's own flag has been
        // cleared.
        executeBindingsOn(layoutEventSwitch);
        executeBindingsOn(layoutImage);
        executeBindingsOn(layoutVideo);
    }
}
