/*
 * Builds the face analysis binding from an inflated view. mapBindings fills a two-slot array with
 * the root LinearLayout and the FrameImageLayout, and both go to the parent constructor. The root
 * doubles as contentLayout, so no separate root field is kept. No variables exist, so the dirty
 * flag only tracks a pending rebind.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginItemFaceAnalysisBindingImpl extends XtPluginItemFaceAnalysisBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the FrameImageLayout is looked up by id, into slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.id_face_iv, 1);
    }

    public XtPluginItemFaceAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XtPluginItemFaceAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed up, as nothing in the layout is watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.peldelia.iotplugin.ui.widget.newwidget.FrameImageLayout) bindings[1]
            );
        // contentLayout is the root here, so its layout tag is cleared before setRootTag marks it
        // with this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The flag ends at 1 here, so the first scheduled pass counts as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Returns true for any id, though no variable is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
