/*
 * Implements the binding for the normal-variant definition item layout. The public constructor
 * lets mapBindings walk the inflated tree once and fill a ten-slot array, with the root in slot 0
 * and the nine id'd views in slots 1 to 9. The private constructor casts each slot to its field
 * type, clears the root's plain tag, stores this binding on the root and requests a rebind. No
 * variable is accepted and no field change is observed, so executeBindings only resets the dirty
 * flag.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class PrinodexDialogFullScreenAiDefinitionItemNormalBindingImpl extends PrinodexDialogFullScreenAiDefinitionItemNormalBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must follow the parent constructor's parameter order, because the casts
        // in the private constructor depend on it.
        sViewsWithIds.put(R.id.cb_checked, 1);
        sViewsWithIds.put(R.id.iv_finger, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.ll_bg_content, 4);
        sViewsWithIds.put(R.id.tv_definition, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_try_experience, 7);
        sViewsWithIds.put(R.id.v_item_content, 8);
        sViewsWithIds.put(R.id.v_line, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PrinodexDialogFullScreenAiDefinitionItemNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine registered ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PrinodexDialogFullScreenAiDefinitionItemNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root after its plain tag is cleared, so the binding can later
        // be found from the view.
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
