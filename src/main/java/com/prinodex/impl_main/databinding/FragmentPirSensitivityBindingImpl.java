/*
 * Finds all eleven views of the PIR sensitivity screen by id in one walk of the root's tree and
 * passes them, in slot order, to the parent constructor. After construction, a dirty flag tracks
 * whether a bind pass is pending. No variables or observed fields exist, so executeBindings only
 * resets that flag.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class FragmentPirSensitivityBindingImpl extends FragmentPirSensitivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 follow the parent constructor's parameter order. For example, seek_bar
        // maps to 2, so bindings[2] is cast to AlertSeekBar, and tv_tip maps to 9, so bindings[9]
        // becomes the DoorbellTextView. Changing an index here without changing its cast would
        // break construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pir_img, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.tv_hight, 3);
        sViewsWithIds.put(R.id.tv_low, 4);
        sViewsWithIds.put(R.id.tv_middle, 5);
        sViewsWithIds.put(R.id.tv_pir_description, 6);
        sViewsWithIds.put(R.id.tv_super_hight, 7);
        sViewsWithIds.put(R.id.tv_super_low, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.view_mask, 11);
    }
    /**
     * Starts with all bits set (the long -1); invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPirSensitivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root at 0 plus the eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentPirSensitivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.landalia.device_setting.tdevice.view.AlertSeekBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[9]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[10]
            , (android.view.View) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for everything, since no variable needs a bit of its own;
            // requestRebind schedules the pass that runs executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock the writers use; this is true from invalidateAll until
        // executeBindings runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bind pass sets no view values; it only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
