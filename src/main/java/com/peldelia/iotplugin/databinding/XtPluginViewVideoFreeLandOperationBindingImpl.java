/*
 * Concrete binding for the eight-view video operation layout whose root is a FrameLayout. One
 * mapBindings pass fills an array with the root and eight id-mapped views, and each view is cast
 * into the superclass field for its slot. Because the binding has no variables or observable
 * fields, the only state is a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and every access locks on the instance.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class XtPluginViewVideoFreeLandOperationBindingImpl extends XtPluginViewVideoFreeLandOperationBinding {

    /**
     * Null, so no included layouts produce nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 belong to the id-mapped views, and slot 0 is reserved for the root. Each
        // slot must agree with the cast for it below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_root_layout, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_pause_or_resume_iv, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_operation_layout, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_sound_iv, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_video_progress_seek, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_left_tv, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_right_tv, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_progress_status_view, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public XtPluginViewVideoFreeLandOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 is the root slot plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XtPluginViewVideoFreeLandOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. For example, id_root_layout was given slot 1, so bindings[1]
        // becomes the idRootLayout FrameLayout. That is a separate view from the root FrameLayout
        // in slot 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.peldelia.iotplugin.ui.widget.newwidget.EventProgressView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout marker tag so setRootTag can store this binding in its place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with one bit and schedules the first rebind.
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
                // Any nonzero flag, including the initial all-ones value, means a rebind is still
                // due.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
