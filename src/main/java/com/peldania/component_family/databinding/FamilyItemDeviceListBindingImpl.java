/*
 * Concrete binding for a row of the family device list. mapBindings fills a ten-slot array, with
 * the root at 0 and nine views with ids at 1 to 9 as sViewsWithIds numbers them. The private
 * constructor passes them on in that order as one Lottie animation view, three image views, three
 * text views and two plain views. The layout declares no variables, so setVariable refuses every
 * id and executeBindings only clears mDirtyFlags.
 */
package com.peldania.component_family.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_family.R;

public class FamilyItemDeviceListBindingImpl extends FamilyItemDeviceListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each index here must match the slot the constructor casts: 1 is the Lottie view, 2 to 4
        // are images, 5 to 7 are texts, and 8 and 9 are plain views. A mismatched slot casts the
        // wrong view.
        sViewsWithIds.put(R.id.bt_turn_off_or_on, 1);
        sViewsWithIds.put(R.id.iv_4g, 2);
        sViewsWithIds.put(R.id.iv_cloud, 3);
        sViewsWithIds.put(R.id.iv_product, 4);
        sViewsWithIds.put(R.id.tv_dev_name, 5);
        sViewsWithIds.put(R.id.tv_online, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
        sViewsWithIds.put(R.id.v_split, 8);
        sViewsWithIds.put(R.id.v_split_line, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FamilyItemDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 10: nine mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FamilyItemDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which here only resets the flags.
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
        return false;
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
    }
}
