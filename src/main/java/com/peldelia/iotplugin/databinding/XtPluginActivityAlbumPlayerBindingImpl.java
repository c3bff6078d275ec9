/*
 * Binds the album player layout described by the parent class. The root FrameLayout holds one
 * included page-load-status layout, and nine more views carry ids. Two static tables tell
 * mapBindings the slot of each view or included binding, and the private constructor passes those
 * slots to the parent's fields. mDirtyFlags records whether the included binding changed or
 * everything was invalidated. invalidateAll and onFieldChange set those bits, and executeBindings
 * clears them and then runs the included binding. No variables or expressions exist here, so all
 * binding work goes to the included binding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.BR;

public class XtPluginActivityAlbumPlayerBindingImpl extends XtPluginActivityAlbumPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is idRootLayout, which also holds the include, 1 is the included
        // binding, and 2 to 10 are the nine views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits directly in the root at slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"xt_plugin_view_page_load_status"},
            new int[] {1},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_page_load_status});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_vp, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_center_title_tv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_title_layout, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_close_iv, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_title_tv, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_cb, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_op_layout, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_share_iv, 9);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_del_iv, 10);
    }

    public XtPluginActivityAlbumPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object array of size 11, filled
        // according to the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAlbumPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers only the included binding, which is local field 0. Arguments
        // follow the parent's parameter order, not slot order: for example, idCb is bindings[7]
        // because id_cb maps to 7.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.newwidget.HackyViewPager) bindings[2]
            );
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.idPageLoadLayout);
        this.idRootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones field default with only the invalidate bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole layout invalid. Any pending 0x1 bit is dropped, and the
                // included binding is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        idPageLoadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idPageLoadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so observation inside it follows this
        // screen's lifecycle.
        idPageLoadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIdPageLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdPageLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding IdPageLoadLayout, int fieldId) {
        // Only a whole-object change of the included binding sets bit 0x1. Other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include executes, so a change raised
            // meanwhile sets new bits instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(idPageLoadLayout);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idPageLoadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
