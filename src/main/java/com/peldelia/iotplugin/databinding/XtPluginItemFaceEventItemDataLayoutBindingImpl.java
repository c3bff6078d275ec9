/*
 * Holds direct references to the views of a list-row layout that has no data variables. The public
 * constructor has mapBindings fill a five-slot array, with slot 0 as the root FrameLayout and
 * slots 1 to 4 set by the id table. The private constructor casts those slots and passes four of
 * them to the parent. invalidateAll raises the dirty flags and executeBindings clears them, since
 * nothing is copied into the views.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginItemFaceEventItemDataLayoutBindingImpl extends XtPluginItemFaceEventItemDataLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is a slot in the array that mapBindings returns, and the private constructor
        // relies on it; for example, slot 4 is cast to CheckBox, so changing a number means
        // changing the matching cast.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.year_time_tv, 2);
        sViewsWithIds.put(R.id.time_tv, 3);
        sViewsWithIds.put(R.id.id_title_item_cb, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XtPluginItemFaceEventItemDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length: one root slot plus four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private XtPluginItemFaceEventItemDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, execution only clears the flags, so hasPendingBindings stays
            // false until the next invalidateAll.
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
