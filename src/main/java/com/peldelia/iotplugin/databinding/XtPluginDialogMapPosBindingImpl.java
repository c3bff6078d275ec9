/*
 * Concrete binding for the map-position dialog: it locates the views with ids once, passes them to
 * the abstract parent and tracks whether a rebind is pending. The public constructor runs
 * mapBindings over the root to fill a 10-slot array, and the private constructor casts each slot
 * into the parent's fields. The layout declares no variables, so executeBindings only clears the
 * dirty flag that invalidateAll sets.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginDialogMapPosBindingImpl extends XtPluginDialogMapPosBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. These slot numbers must match the
        // indices cast in the private constructor, or a field gets the wrong view or the cast
        // throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.sv_time, 2);
        sViewsWithIds.put(R.id.llt_time, 3);
        sViewsWithIds.put(R.id.province_view, 4);
        sViewsWithIds.put(R.id.city_view, 5);
        sViewsWithIds.put(R.id.area_view, 6);
        sViewsWithIds.put(R.id.ll_bottom_layout, 7);
        sViewsWithIds.put(R.id.tv_cancel, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public XtPluginDialogMapPosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are one for the root plus nine for the views with ids. sIncludes is null
        // because the layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogMapPosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.PickView) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.PickView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.peldelia.iotplugin.ui.widget.PickView) bindings[4]
            , (com.peldelia.iotplugin.ui.widget.FadingScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves this binding as the root
        // view's tag, so a later lookup on that view finds this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces an initial pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit used here. Any non-zero
                // value means a pass is pending.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag under the same lock is the whole
            // pass. After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
