/*
 * Binds a layout that has a root FrameLayout, a content FrameLayout holding one included
 * page-load-status layout, and six views with ids. Two static tables tell mapBindings which slot
 * of its result array each view or included binding goes to, and the private constructor passes
 * those slots to the parent's fields. mDirtyFlags records whether the included binding changed or
 * everything was invalidated. invalidateAll and onFieldChange set those bits, and executeBindings
 * clears them and then runs the included binding. The layout has no variables or expressions of
 * its own, so all binding work goes to the included binding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.BR;

public class XtPluginActivityAlbumChooseBindingImpl extends XtPluginActivityAlbumChooseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root FrameLayout, 1 is the FrameLayout holding the include, 2 is
        // the included binding, and 3 to 8 are the six views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 holds one include of xt_plugin_view_page_load_status, and that
        // include's binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_page_load_status"},
            new int[] {2},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_page_load_status});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_rv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_choose_iv, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_choose_tv, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_guideline, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_del_iv, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_del_tv, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XtPluginActivityAlbumChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object array of size 9, with each
        // view or included binding at the slot the two static tables assign.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAlbumChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is the included binding. Each
        // argument is cast from its slot: for example, the checkbox comes from bindings[4] because
        // id_choose_iv maps to 4.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[6]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.idContentLayout.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.idPageLoadLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones field default with only the invalidate bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means the whole layout is invalid. Plain assignment drops a pending 0x1
                // bit, and the included binding is invalidated directly on the next line.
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
        // Only a whole-object change of the included binding sets bit 0x1. Any other field id is
        // ignored and reported as not handled.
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
            // Flags are cleared under the lock before the include runs, so a change raised during
            // execution sets new bits instead of being lost.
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
