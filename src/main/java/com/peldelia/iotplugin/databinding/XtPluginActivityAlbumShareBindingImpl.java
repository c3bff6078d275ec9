/*
 * Binds the album share layout: a root FrameLayout plus eight views with ids and no included
 * layouts. A static table gives mapBindings the slot of each view, and the private constructor
 * passes the slots to the parent's fields. mDirtyFlags carries a single invalidate bit.
 * invalidateAll sets it, and executeBindings clears it without binding anything, because the
 * layout has no variables, expressions or observed fields.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginActivityAlbumShareBindingImpl extends XtPluginActivityAlbumShareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so mapBindings gets no include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_iv, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_play_iv, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_operation_layout, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_share_iv, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_share_tv, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_guideline, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_del_iv, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_del_tv, 8);
    }

    public XtPluginActivityAlbumShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 for the root FrameLayout and 1 to 8 for the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAlbumShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is observed and onFieldChange never has a case to
        // handle. For example, idIv comes from bindings[1] because id_iv maps to 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the root's layout tag, then stores this binding on the root so it can be looked
        // up from that view later.
        this.idRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field default with the single invalidate bit and schedules a
        // binding pass.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notification falls through and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit is all a pass does, which makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
