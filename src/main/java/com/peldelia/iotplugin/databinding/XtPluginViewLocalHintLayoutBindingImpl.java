/*
 * Concrete binding for the local hint layout. A static table gives seven view IDs their array
 * slots, mapBindings fills the array from the inflated tree, and the private constructor casts
 * each slot into the parent's fields before clearing the root's marker tag. The layout has no
 * variables, so later calls only set or clear one pending-rebind bit.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginViewLocalHintLayoutBindingImpl extends XtPluginViewLocalHintLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the tagged root, idUiNoResultLayout, and the seven IDs take slots 1 to
        // 7. That is why mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_no_event_iv, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_hint_title_tv, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_hint_op_tv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_go_format, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_cloud_skip_layout, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_buy_cloud_hint_tv, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_buy_cloud_tv, 7);
    }

    public XtPluginViewLocalHintLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XtPluginViewLocalHintLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's alphabetical parameters, not the slot numbers.
        // For example, idBuyCloudHintTv comes first but reads bindings[6], because
        // id_buy_cloud_hint_tv maps to 6.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root's marker tag was only needed while mapBindings ran, so it is cleared.
        // setRootTag then stores this binding on the root.
        this.idUiNoResultLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Moves the flags from their all-ones starting value to a single bit.
                // hasPendingBindings then reports true until executeBindings runs.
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
        // No variables exist in this layout, so the value is ignored and true is returned for
        // every ID.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so no field change ever requires a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the pending bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
