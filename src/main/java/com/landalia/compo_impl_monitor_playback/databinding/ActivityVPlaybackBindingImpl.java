/*
 * Binds the activity_v_playback layout, which has no binding expressions. The constructor maps the
 * inflated hierarchy into six slots, hands five of them to the parent's view fields and keeps slot
 * 0 as the root LinearLayout. The layout has no variables or observable fields, so the dirty-flag
 * cycle only records that a rebind was requested. The flag is cleared when the library calls
 * executeBindings.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackTitle;
import com.landalia.widget_common.immersive.PrinodexImmersiveView;

public class ActivityVPlaybackBindingImpl extends ActivityVPlaybackBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings reports true even before invalidateAll sets it to 1;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    public ActivityVPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: slot 0 for the root, plus the five ids registered in sViewsWithIds
        // (slots 1 to 5).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityVPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (AppCompatImageView) bindings[4], (PlaybackTitle) bindings[2], (PrinodexImmersiveView) bindings[5], (PrinodexImmersiveView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag attaches this binding to the root
        // view.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to report.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R_2.id.v_status, 1);
        sViewsWithIds.put(R_2.id.playback_title, 2);
        sViewsWithIds.put(R_2.id.fragment_container, 3);
        sViewsWithIds.put(R_2.id.iv_download_point_bottom, 4);
        sViewsWithIds.put(R_2.id.v_navigator, 5);
    }
}
