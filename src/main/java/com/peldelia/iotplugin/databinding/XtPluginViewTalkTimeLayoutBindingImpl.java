/*
 * Concrete binding for the talk-time layout: mapBindings walks the inflated tree and returns seven
 * slots, the root in slot 0 and the six id'd views in slots 1 to 6 as sViewsWithIds assigns them.
 * The constructor casts each slot to the type its base field expects, clears the root's layout
 * tag, tags the root with this binding and marks everything dirty. With no variables or observed
 * fields, a rebind only resets mDirtyFlags.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginViewTalkTimeLayoutBindingImpl extends XtPluginViewTalkTimeLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must match the casts in the private constructor; for example, slot
        // 5 is cast to TimeTextView and slot 3 to AppCompatTextView, so a mismatch fails with a
        // ClassCastException during construction.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_root_layout, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_line_view, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_down_tv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_sound_type_tv, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_time_tv, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_red_view, 6);
    }

    public XtPluginViewTalkTimeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XtPluginViewTalkTimeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.peldelia.iotplugin.ui.widget.newwidget.TimeTextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
