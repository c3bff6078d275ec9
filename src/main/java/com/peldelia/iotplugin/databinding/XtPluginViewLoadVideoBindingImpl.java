/*
 * Concrete binding for the load video layout. It resolves the views once in its constructor and
 * then only tracks whether a rebind is pending. A static table gives each view ID a fixed array
 * slot, mapBindings fills the slots from the inflated tree, and the private constructor casts them
 * into the parent's fields. The layout declares no variables, so every binding method only touches
 * one dirty bit.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginViewLoadVideoBindingImpl extends XtPluginViewLoadVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are ten IDs at slots 1 to 10, and slot 0 is kept for the tagged root. That is why
        // the constructor asks mapBindings for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_play_status_layout, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_pic_iv, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_error_info_tv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_checkbox, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_opt_tv, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_online_off, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_play_load_layout, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_base_image, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.view_bg, 9);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_load_text, 10);
    }

    public XtPluginViewLoadVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private XtPluginViewLoadVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type the layout gives that ID, or construction throws
        // ClassCastException. The slot comes from the table above, so idCheckbox takes bindings[4]
        // because id_checkbox maps to 4.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[9]
            );
        // The marker tag that mapBindings read from the root ConstraintLayout is no longer needed
        // and is cleared. The binding is then attached to the root through setRootTag.
        this.idRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit is enough, because no other flags are ever checked.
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
        // The layout declares no variables, so nothing is stored, and the result is true for every
        // ID.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field is registered, so there is never a
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
