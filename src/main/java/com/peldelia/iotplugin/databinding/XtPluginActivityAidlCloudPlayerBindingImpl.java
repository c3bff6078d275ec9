/*
 * Implements the cloud player binding with views only: it looks up twelve views by id and takes
 * the root as slot 0, with no included layouts, variables or observed fields. Because nothing is
 * bound, invalidateAll and executeBindings only set and clear the single dirty bit 0x1, and
 * hasPendingBindings reports that bit, so a rebind pass does no view work.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginActivityAidlCloudPlayerBindingImpl extends XtPluginActivityAidlCloudPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot, 1 to 12; slot 0 is the root, which gives the 13 slots passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_ijk_player, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_iv_layout, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_iv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_cloud_open, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_operation_layout, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_pause_or_resume_iv, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_video_progress_seek, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_left_tv, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_right_tv, 9);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_sound_iv, 10);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_play_status_view, 11);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_iv_back, 12);
    }

    private long mDirtyFlags = -1L;

    public XtPluginActivityAidlCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAidlCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing is observed and onFieldChange below has no cases; each slot
        // is cast to the type of the matching constructor parameter, so a slot number here must
        // match its put above.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.player.IjkPlayerLayout) bindings[1]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.SeekBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tag that mapBindings used to find the root.
        this.idRootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, as there are no children or fields to track.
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
        // No local field ids exist, so every change event returns false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
}
