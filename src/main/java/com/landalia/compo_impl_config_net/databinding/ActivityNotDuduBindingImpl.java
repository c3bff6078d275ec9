/*
 * Resolves the not-dudu screen's ten views from an eleven-slot array produced by mapBindings and
 * passes them to the parent. With no includes, variables or observed fields, the binding's state
 * is a single dirty bit. invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class ActivityNotDuduBindingImpl extends ActivityNotDuduBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1–10, in the same order the private constructor reads them. For
        // example, lottie_dudu goes to slot 7, which is cast to LottieAnimationView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.config_cb, 1);
        sViewsWithIds.put(R.id.dev_custom, 2);
        sViewsWithIds.put(R.id.iv_question, 3);
        sViewsWithIds.put(R.id.ll_confirm, 4);
        sViewsWithIds.put(R.id.ll_default, 5);
        sViewsWithIds.put(R.id.ll_device_dudu, 6);
        sViewsWithIds.put(R.id.lottie_dudu, 7);
        sViewsWithIds.put(R.id.next_tv, 8);
        sViewsWithIds.put(R.id.tl_title, 9);
        sViewsWithIds.put(R.id.tv_sub_title, 10);
    }
    /**
     * Every bit is set at construction, so the binding counts as pending before invalidateAll sets
     * the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNotDuduBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 and ten views with ids. The count must be the highest slot,
        // 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityNotDuduBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so no observable is registered. Each slot is then cast to
        // the type its field expects.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (com.landalia.compo_impl_confignet.view.DeviceConnectView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, then runs invalidateAll to queue the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the lone bit 0x1 under the lock.
            mDirtyFlags = 0x1L;
        }
        // Defers the work by scheduling executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no child bindings, the local flag alone decides the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since no bound expressions touch the views.
            mDirtyFlags = 0;
        }
    }
}
