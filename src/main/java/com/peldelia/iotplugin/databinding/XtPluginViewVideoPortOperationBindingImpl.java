/*
 * Binds the portrait video-operation layout. mapBindings fills an eleven-slot array from the view
 * tree, ten of the views go to the parent's typed fields, and the root FrameLayout is kept
 * privately. With no variables or observed fields, the only state is mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView;

public class XtPluginViewVideoPortOperationBindingImpl extends XtPluginViewVideoPortOperationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this put order, not the parent's field order. For example,
        // id_full_screen_iv is slot 10, yet it becomes the first constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_root_layout, 1);
        sViewsWithIds.put(R.id.id_pause_or_resume_iv, 2);
        sViewsWithIds.put(R.id.id_operation_layout, 3);
        sViewsWithIds.put(R.id.id_speed_tv, 4);
        sViewsWithIds.put(R.id.id_shot_screen_iv, 5);
        sViewsWithIds.put(R.id.id_record_iv, 6);
        sViewsWithIds.put(R.id.iv_download, 7);
        sViewsWithIds.put(R.id.id_progress_status_view, 8);
        sViewsWithIds.put(R.id.id_sound_iv, 9);
        sViewsWithIds.put(R.id.id_full_screen_iv, 10);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public XtPluginViewVideoPortOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are the root at index 0 plus the ten listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private XtPluginViewVideoPortOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[10]
            , (LinearLayout) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (EventProgressView) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[9]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[7]
            );
        // Clears the tag that mapBindings used to find the root. setRootTag then records this
        // binding on root, so a later lookup of the same view returns it.
        this.mboundView0 = (FrameLayout) bindings[0];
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

    // This layout has no observable fields
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so executing only resets the flags to 0. After that,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
