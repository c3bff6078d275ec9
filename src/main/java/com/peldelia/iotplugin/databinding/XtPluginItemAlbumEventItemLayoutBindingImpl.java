/*
 * Finds the album item's views in an inflated tree and hands them to the base constructor.
 * mapBindings fills a nine-slot array, with the root at slot 0 and each id listed in sViewsWithIds
 * at its mapped slot. The layout has no variables and no observed fields, so binding only sets and
 * clears a dirty flag: invalidateAll marks it and requests a rebind, and executeBindings clears
 * it.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginItemAlbumEventItemLayoutBindingImpl extends XtPluginItemAlbumEventItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so these ids take slots 1 to 8 and the array size passed to
        // mapBindings is 9.
        sViewsWithIds.put(R.id.id_img_iv, 1);
        sViewsWithIds.put(R.id.id_play_iv, 2);
        sViewsWithIds.put(R.id.id_time_tv, 3);
        sViewsWithIds.put(R.id.id_favor_iv, 4);
        sViewsWithIds.put(R.id.id_download_iv, 5);
        sViewsWithIds.put(R.id.id_frame_view, 6);
        sViewsWithIds.put(R.id.id_item_cb, 7);
        sViewsWithIds.put(R.id.id_to_big_iv, 8);
    }

    public XtPluginItemAlbumEventItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XtPluginItemAlbumEventItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map: idDownloadIv, the first view argument, is bindings[5]
        // because id_download_iv maps to 5. idRootLayout is bindings[0], the root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[1]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        // Clears the root's View tag. setRootTag then records this binding on the root, and
        // invalidateAll schedules the first pass.
        this.idRootLayout.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at first, so a pass is pending before any has run. hasPendingBindings reads
     * this value under the instance lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
