/*
 * Concrete binding for the same control row. A static table maps seven view ids to slots 1 to 7,
 * and mapBindings fills an eight-slot array whose slot 0 is the root. The private constructor then
 * hands those slots to the parent in its field order. Nothing is bound from variables or
 * observables, so mDirtyFlags only records whether a pass is pending, and executeBindings just
 * clears it.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginViewAlbumVideoPortOperationBindingImpl extends XtPluginViewAlbumVideoPortOperationBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a binding pass is pending; every read and write of it happens while holding
     * this object's lock.
     */
    private long mDirtyFlags;

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Returns false for any field, so no observed change ever triggers a rebind; the parent is
        // built with zero observed local fields.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        // Example: R.id.id_left_tv maps to 5, so objArr[5] becomes idLeftTv. The root layout is
        // not listed because mapBindings places it at slot 0.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.id_sound_iv, 1);
        sViewsWithIds.put(R.id.id_operation_layout, 2);
        sViewsWithIds.put(R.id.id_play_pause_iv, 3);
        sViewsWithIds.put(R.id.id_video_progress_seek, 4);
        sViewsWithIds.put(R.id.id_left_tv, 5);
        sViewsWithIds.put(R.id.id_right_tv, 6);
        sViewsWithIds.put(R.id.id_full_screen_iv, 7);
    }

    public XtPluginViewAlbumVideoPortOperationBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 8 is one root slot plus the seven ids in sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private XtPluginViewAlbumVideoPortOperationBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[7], (AppCompatTextView) objArr[5], (LinearLayout) objArr[2], (AppCompatImageView) objArr[3], (AppCompatTextView) objArr[6], (LinearLayout) objArr[0], (AppCompatImageView) objArr[1], (SeekBar) objArr[4]);
        // Set before invalidateAll, which then narrows it to 1 and requests a rebind, so the first
        // pass always runs.
        this.mDirtyFlags = -1;
        this.idRootLayout.setTag(null);
        // setRootTag records this binding on the root view, after the root layout's tag has been
        // cleared.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
