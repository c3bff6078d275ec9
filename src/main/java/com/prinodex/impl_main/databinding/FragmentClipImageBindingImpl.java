/*
 * Builds the clip-image binding by mapping the inflated tree into six slots and passing slots 3,
 * 4, 2, 1 and 5 to the base class in its field order. No variables or observed fields exist, so
 * the dirty mask only marks a pending pass and executeBindings clears it without writing to any
 * view.
 */
package com.prinodex.impl_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentClipImageBindingImpl extends FragmentClipImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so slots come only from the id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The photo view gets slot 1 and the rest follow in table order up to the navigator at 5;
        // slot 0 is the root.
        sViewsWithIds.put(com.prinodex.impl_main.R.id.v_clip_image, 1);
        sViewsWithIds.put(com.prinodex.impl_main.R.id.ll_clip_rect, 2);
        sViewsWithIds.put(com.prinodex.impl_main.R.id.iv_cancel, 3);
        sViewsWithIds.put(com.prinodex.impl_main.R.id.iv_ok, 4);
        sViewsWithIds.put(com.prinodex.impl_main.R.id.v_navigator, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentClipImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root and the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentClipImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, iv_cancel maps to slot 3, so bindings[3] becomes the first view argument; a
        // wrong index here would cast the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.landalia.image.scale_img.PhotoView) bindings[1]
            , (com.landalia.widget_common.immersive.PrinodexImmersiveView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones mask with 0x1 before
        // requestRebind schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variable id reports true, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are observed, so any change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, because no view has a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
