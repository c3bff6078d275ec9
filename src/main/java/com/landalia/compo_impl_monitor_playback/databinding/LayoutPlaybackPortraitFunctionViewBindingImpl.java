/*
 * Builds the concrete portrait function bar binding. It walks the inflated tree once, places each
 * view with a known id into a fixed slot of an 11-entry array, and passes those slots to the
 * parent constructor in that constructor's parameter order. No variables or observed fields exist
 * here, so the dirty-flag methods only track whether a rebind was requested: invalidateAll sets
 * the flag, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public class LayoutPlaybackPortraitFunctionViewBindingImpl extends LayoutPlaybackPortraitFunctionViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Assigns each id its array slot, and slot 0 is taken by the root. For example,
        // iv_full_screen gets slot 10, so bindings[10] becomes ivFullScreen, the first view
        // argument passed to super below.
        sViewsWithIds.put(R_2.id.v_ai_definition_pop, 1);
        sViewsWithIds.put(R_2.id.iv_play_pause, 2);
        sViewsWithIds.put(R_2.id.tv_play_rate, 3);
        sViewsWithIds.put(R_2.id.iv_panorama, 4);
        sViewsWithIds.put(R_2.id.iv_playback_mute, 5);
        sViewsWithIds.put(R_2.id.iv_record, 6);
        sViewsWithIds.put(R_2.id.tv_record_time, 7);
        sViewsWithIds.put(R_2.id.iv_playback_snap, 8);
        sViewsWithIds.put(R_2.id.iv_three_cam_change, 9);
        sViewsWithIds.put(R_2.id.iv_full_screen, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public LayoutPlaybackPortraitFunctionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 is the ten id entries plus the root slot. sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutPlaybackPortraitFunctionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. The leading 0 is the
        // observed-field count, which is why onFieldChange never fires with real work.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.landalia.widget_common.widget.AIDefinitionPopupItemView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the mapping step used to find the root. setRootTag then records this
        // binding on root, so later bind calls on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first executeBindings
        // through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag writes happen under the instance lock, so hasPendingBindings sees either
                // the set value or the cleared one.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole pass.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
