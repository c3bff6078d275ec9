/*
 * Fills the playbar menu binding from an inflated layout and keeps a single dirty flag, with no
 * variables or observed fields. The public constructor calls mapBindings with a four-slot array.
 * Slot 0 is the root, and slots 1 to 3 come from the id table. The private constructor reorders
 * the slots into the parent's parameter order. Here the root is the public llMenu field, so no
 * private root field is kept.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R_2;

public class ItemPlaybarMenuBindingImpl extends ItemPlaybarMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers, not layout order: iv_menu goes to 1, view_card_img to 2, iv_card_img to 3.
        sViewsWithIds.put(R_2.id.iv_menu, 1);
        sViewsWithIds.put(R_2.id.view_card_img, 2);
        sViewsWithIds.put(R_2.id.iv_card_img, 3);
    }

    public ItemPlaybarMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPlaybarMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Trace: ivCardImg takes bindings[3], ivMenu bindings[1], llMenu bindings[0] (the root),
        // viewCardImg bindings[2]; a wrong index here casts the wrong view and fails at runtime.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            );
        // Clears the plain tag the root carried for binding lookup.
        this.llMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit marks a pending rebind; hasPendingBindings treats any nonzero value
                // as pending.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so running the bindings only clears the flag, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
