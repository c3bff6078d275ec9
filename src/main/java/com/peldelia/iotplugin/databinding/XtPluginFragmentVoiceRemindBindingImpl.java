/*
 * Builds the concrete binding for the voice remind layout. The id table tells mapBindings to place
 * five views in slots 1 to 5 of a six-slot array, with the root in slot 0. The constructor casts
 * those slots into the superclass fields, tags the root and marks the binding dirty. There are no
 * variables, so each rebind only clears the dirty flag.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginFragmentVoiceRemindBindingImpl extends XtPluginFragmentVoiceRemindBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so mapBindings receives null.
        sIncludes = null;
        // Slot numbers 1 to 5 here must match the casts in the private constructor; slot 0 is kept
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.ssv_voice_remind, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_add_custom_voice, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sjv_trigger_event, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sjv_sound_remind_time, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.rv_voice, 5);
    }

    public XtPluginFragmentVoiceRemindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five id views. A larger slot number in the table would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentVoiceRemindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable fields are tracked for this
        // binding.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.SettingSwitchView) bindings[1]
            , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[2]
            , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[3]
            , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The root is tagged with this binding after slot 0's tag is cleared, so bind on the same
        // view finds this instance.
        setRootTag(root);
        // Sets the single dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags between invalidateAll callers and the rebind pass.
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
        // No variables are declared; any id is ignored and true is returned.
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
            // With nothing to evaluate, the rebind only clears the flags, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at the start, so the binding counts as pending until its first rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
