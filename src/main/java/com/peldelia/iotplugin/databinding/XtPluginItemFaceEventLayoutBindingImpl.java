/*
 * Concrete binding for the face event layout, which has no data variables. mapBindings fills a
 * four-slot array, with slot 0 for the root LinearLayout and slots 1 to 3 for the id'd views,
 * which the private constructor casts and passes on. Dirty flags only record whether a rebind is
 * pending, and executeBindings clears them.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.newwidget.GridPicContainerLayout;

public class XtPluginItemFaceEventLayoutBindingImpl extends XtPluginItemFaceEventLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The private constructor reads these slots back: 1 as the time text view, 2 as the
        // CheckBox and 3 as the GridPicContainerLayout.
        sViewsWithIds.put(R.id.id_time_tv, 1);
        sViewsWithIds.put(R.id.id_item_cb, 2);
        sViewsWithIds.put(R.id.id_grid_pic_layout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XtPluginItemFaceEventLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: one root slot and three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XtPluginItemFaceEventLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GridPicContainerLayout) bindings[3]
            , (CheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so a first executeBindings pass is scheduled.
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
        // No variables exist, so any id is answered true and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // all bits set: bindings are pending until the first execution
    private long mDirtyFlags = 0xffffffffffffffffL;
}
