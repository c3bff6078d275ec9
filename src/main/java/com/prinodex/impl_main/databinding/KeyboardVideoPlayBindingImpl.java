/*
 * Concrete binding for keyboard_video_play. Its constructor maps twelve slots (the root and eleven
 * id-bearing views) in one walk and casts them into the parent's fields. It then clears the root's
 * tag, stores itself on the root and requests a first pass. No variables or observed fields exist,
 * so setVariable and onFieldChange return false and executeBindings only resets mDirtyFlags.
 * invalidateAll, hasPendingBindings and executeBindings each touch the flag under this instance's
 * lock.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class KeyboardVideoPlayBindingImpl extends KeyboardVideoPlayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for the id-bearing views, 1 to 11, with 0 reserved for the root. For
        // example, R.id.play_layout goes to slot 9 and becomes the playLayout field through the
        // ninth cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_open_cloud, 1);
        sViewsWithIds.put(R.id.cl_video, 2);
        sViewsWithIds.put(R.id.cv_complete, 3);
        sViewsWithIds.put(R.id.fun_down, 4);
        sViewsWithIds.put(R.id.iv_bg, 5);
        sViewsWithIds.put(R.id.iv_loading, 6);
        sViewsWithIds.put(R.id.iv_loading_bg, 7);
        sViewsWithIds.put(R.id.ll_open_cloud, 8);
        sViewsWithIds.put(R.id.play_layout, 9);
        sViewsWithIds.put(R.id.sv_screen_shot, 10);
        sViewsWithIds.put(R.id.tv_open_tips, 11);
    }
    /**
     * Non-zero at first, so the binding is pending until its first pass, even before invalidateAll
     * sets the mask to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public KeyboardVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the root plus the eleven mapped ids; index 11, the highest, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private KeyboardVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the exact field type, including the Lottie and custom view classes,
        // so a layout change of view class fails here at construction. The 0 means no observables
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.landalia.event_play_complete.KeyboardPlayCompleteView) bindings[3]
            , (com.landalia.event_play.bottom_seek.EventVideoPlayBottomSeekView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.landalia.widget_cloud_player.CloudPlayerLayout) bindings[9]
            , (com.landalia.bottom_snap.BottomScreenShotView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Ensures a pass is queued, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit stands for the whole layout, since no variable or field has a flag of
            // its own.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock. ViewDataBinding defers executeBindings, and further calls
        // before it runs add no extra passes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as nothing is registered that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to apply, the pass only clears the mask, and hasPendingBindings stays
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
