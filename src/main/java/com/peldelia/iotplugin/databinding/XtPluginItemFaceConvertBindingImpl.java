/*
 * Creates the face convert binding from an inflated view. mapBindings gathers the root
 * LinearLayout into slot 0 and the FrameImageLayout into slot 1, and both are passed to the parent
 * constructor. The layout has no variables or observed fields, so the dirty flag is the only state
 * and just marks a rebind as pending.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginItemFaceConvertBindingImpl extends XtPluginItemFaceConvertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The id lookup covers only slot 1, and slot 0 comes from the root.
        sViewsWithIds.put(R.id.id_face_iv, 1);
    }

    public XtPluginItemFaceConvertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 matches the two views, the root plus the FrameImageLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XtPluginItemFaceConvertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.peldelia.iotplugin.ui.widget.newwidget.FrameImageLayout) bindings[1]
            );
        // The root is contentLayout, so clearing its tag and then calling setRootTag leaves this
        // binding as the root's tag.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks a pass as pending and requests that the library run executeBindings.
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
            // The starting all-bits value and the value 1 both read as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Every id is reported as accepted even though nothing is kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view needs updating, so resetting the flag completes the pass and ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
