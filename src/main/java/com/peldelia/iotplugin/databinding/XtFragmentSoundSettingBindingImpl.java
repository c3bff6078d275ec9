/*
 * Concrete binding for the sound-setting layout. The constructor collects the five views that
 * carry ids into a six-slot array and passes them to the parent binding. It then clears the root's
 * tag, registers itself on the root and marks itself dirty. The layout has no variables or
 * observed fields, so executeBindings only clears mDirtyFlags.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtFragmentSoundSettingBindingImpl extends XtFragmentSoundSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so only the id map drives mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sv_record_voice, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.seek_bar_voice, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_current_progress_tv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_record_setting, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.ll_record_voice, 5);
    }

    public XtFragmentSoundSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XtFragmentSoundSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at its id in the layout, or construction throws
        // ClassCastException. For example, slot 1 must be a SwitchView.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.SwitchView) bindings[1]
            , (android.widget.SeekBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1, which keeps hasPendingBindings true until executeBindings resets it
        // to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Declared last, but Java runs this initializer before the constructor body. The value of 1
     * set by invalidateAll therefore replaces the all-ones start.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
