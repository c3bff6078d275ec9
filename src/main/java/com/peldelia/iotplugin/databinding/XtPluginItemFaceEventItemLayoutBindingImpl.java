/*
 * Concrete binding for the face event item layout, which has no data variables. mapBindings walks
 * the inflated tree into a ten-slot array, with slot 0 for the root ConstraintLayout and slots 1
 * to 9 set by the id table. The private constructor casts each slot to its view type and passes
 * them in the parent's parameter order. The dirty flags only mark a pending rebind, which
 * executeBindings resolves by clearing them.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginItemFaceEventItemLayoutBindingImpl extends XtPluginItemFaceEventItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The private constructor reads these slot numbers back: slot 1 becomes the GlideImageView
        // idImgIv and slot 9 the plain View idFrameView, so any renumbering must move the matching
        // cast too.
        sViewsWithIds.put(R.id.id_img_iv, 1);
        sViewsWithIds.put(R.id.iv_video_cover_mask_layer, 2);
        sViewsWithIds.put(R.id.id_time_tv, 3);
        sViewsWithIds.put(R.id.collect_iv, 4);
        sViewsWithIds.put(R.id.id_progress_status_view, 5);
        sViewsWithIds.put(R.id.id_download_iv, 6);
        sViewsWithIds.put(R.id.id_to_big_iv, 7);
        sViewsWithIds.put(R.id.id_item_cb, 8);
        sViewsWithIds.put(R.id.id_frame_view, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public XtPluginItemFaceEventItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private XtPluginItemFaceEventItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: the first is slot 4
        // (collectIv) and the last is slot 2 (ivVideoCoverMaskLayer).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[9]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[1]
            , (android.widget.CheckBox) bindings[8]
            , (com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setTag(null) removes the marker that mapBindings matched; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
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
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is all that execution does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // all bits set: bindings are pending until the first execution
    private long mDirtyFlags = 0xffffffffffffffffL;
}
