/*
 * Concrete binding for the event playback layout. mapBindings fills a five-slot array, with the
 * root at slot 0 and the four id-bearing custom views at slots 1 to 4, which the constructor casts
 * into the superclass order. No variables or observed fields exist, so the only state is the dirty
 * flag, which one rebind pass clears.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public class LayoutEventPlayBindingImpl extends LayoutEventPlayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the constructor casts, e.g. fl_video_view at slot 3 becomes
        // flVideoView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bsv_seek, 1);
        sViewsWithIds.put(R.id.cv_free_play_complete, 2);
        sViewsWithIds.put(R.id.fl_video_view, 3);
        sViewsWithIds.put(R.id.scroll_video, 4);
    }
    /**
     * Every bit is set at first; invalidateAll and executeBindings then move it between a non-zero
     * value and 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutEventPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutEventPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.landalia.event_play.bottom_seek.EventVideoPlayBottomSeekView) bindings[1]
            , (com.landalia.event_play_complete.KeyboardPlayCompleteView) bindings[2]
            , (com.landalia.widget_cloud_player.CloudPlayerLayout) bindings[3]
            , (com.landalia.widget_common.scroll.GwScrollView) bindings[4]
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work stays pending until executeBindings zeroes the flags.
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
