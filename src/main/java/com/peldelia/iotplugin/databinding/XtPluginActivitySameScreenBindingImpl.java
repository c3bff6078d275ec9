/*
 * Binds the same-screen layout's root, top bar, back icon, title, list container, arrow icon and
 * RecyclerView to the fields of XtPluginActivitySameScreenBinding. mapBindings fills a seven-slot
 * array once in the public constructor, and the private constructor casts each slot. The dirty
 * flag is shared under the instance lock: set by invalidateAll, cleared by executeBindings.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginActivitySameScreenBindingImpl extends XtPluginActivitySameScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 in this order, with the root at 0. The count 7 passed to mapBindings is
        // these six ids plus the root.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_top_layout, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_iv_back, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_title_tv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_list_layout, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_arrow_left_iv, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_list_rv, 6);
    }

    public XtPluginActivitySameScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XtPluginActivitySameScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, id_arrow_left_iv is slot 5, so bindings[5] is passed first as
        // idArrowLeftIv, and the root FrameLayout in slot 0 becomes idRootLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.idRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once; until it runs,
        // hasPendingBindings returns true.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because nothing here reads a variable or updates a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
