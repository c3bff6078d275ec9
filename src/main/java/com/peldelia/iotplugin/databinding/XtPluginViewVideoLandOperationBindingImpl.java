/*
 * Binds the landscape video-operation layout. The constructor maps the inflated view tree into a
 * ten-slot array, passes nine of the views to the abstract parent as typed fields, and keeps the
 * root FrameLayout in mboundView0. The layout has no variables or expressions, so the dirty-flag
 * cycle is the only state: invalidateAll sets one bit and queues a rebind, hasPendingBindings
 * reports whether any bit is set, and executeBindings only clears the flags.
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
import com.peldelia.iotplugin.ui.widget.TimeRuleView;
import com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView;

public class XtPluginViewVideoLandOperationBindingImpl extends XtPluginViewVideoLandOperationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its slot in the array that mapBindings fills. Slot 0 is the root
        // and is not listed, so, for example, id_time_land_rule_view lands in bindings[3], which
        // the constructor casts to TimeRuleView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_root_layout, 1);
        sViewsWithIds.put(R.id.id_pause_or_resume_iv, 2);
        sViewsWithIds.put(R.id.id_time_land_rule_view, 3);
        sViewsWithIds.put(R.id.id_operation_layout, 4);
        sViewsWithIds.put(R.id.id_speed_tv, 5);
        sViewsWithIds.put(R.id.id_shot_screen_iv, 6);
        sViewsWithIds.put(R.id.id_record_iv, 7);
        sViewsWithIds.put(R.id.id_sound_iv, 8);
        sViewsWithIds.put(R.id.id_progress_status_view, 9);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public XtPluginViewVideoLandOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root at index 0 plus the nine ids in sViewsWithIds. sIncludes is null
        // because no other binding layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private XtPluginViewVideoLandOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the parent constructor, not the slot numbers, so
        // bindings[4] is passed first as the operation LinearLayout. The 0 means that no local
        // fields are observed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (EventProgressView) bindings[9]
            , (AppCompatImageView) bindings[7]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (TimeRuleView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones. This call replaces
        // them with the single bit 0x1 and queues the first rebind.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
