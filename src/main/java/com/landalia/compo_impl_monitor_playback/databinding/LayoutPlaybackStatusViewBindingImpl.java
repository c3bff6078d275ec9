/*
 * Concrete status binding. It maps each id in the status layout to a slot of an 11-entry array in
 * one pass over the root, then passes the slots to the parent in that constructor's order. Because
 * the root is also a public field here, no separate root field is kept. The dirty-flag methods
 * only record that a rebind was requested and clear it when executeBindings runs.
 */
package com.landalia.compo_impl_monitor_playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_monitor_playback.R_2;

public class LayoutPlaybackStatusViewBindingImpl extends LayoutPlaybackStatusViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root. As an example, tv_bug_now maps to 9, so bindings[9] becomes
        // tvBugNow, the sixth view argument below.
        sViewsWithIds.put(R_2.id.ll_playback_status, 1);
        sViewsWithIds.put(R_2.id.view_loading, 2);
        sViewsWithIds.put(R_2.id.tv_playback_state, 3);
        sViewsWithIds.put(R_2.id.ll_playback_tips, 4);
        sViewsWithIds.put(R_2.id.iv_refresh, 5);
        sViewsWithIds.put(R_2.id.tv_title, 6);
        sViewsWithIds.put(R_2.id.tv_desc, 7);
        sViewsWithIds.put(R_2.id.rl_buy, 8);
        sViewsWithIds.put(R_2.id.tv_bug_now, 9);
        sViewsWithIds.put(R_2.id.tv_operation, 10);
    }

    public LayoutPlaybackStatusViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 is ten id slots plus the root; null sIncludes means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutPlaybackStatusViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to ConstraintLayout and becomes layoutRoot, so the root must be that
        // type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            );
        // Clears the mapping tag through the public field, which is the root. setRootTag then ties
        // this binding to root for later bind lookups.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets the single flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the instance lock, matching the locked reads and
                // clears in the other methods.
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
        // With zero observed fields, no field change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to apply, so the pass only clears the flag, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
