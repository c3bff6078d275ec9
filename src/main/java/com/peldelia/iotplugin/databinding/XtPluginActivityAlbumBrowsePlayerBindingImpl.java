/*
 * Implements the browse-player binding, which evaluates no expressions of its own. It locates
 * twelve views, adopts the included page-load status binding, and passes invalidation, pending
 * checks, the lifecycle owner and execution on to it. mapBindings fills a 12-slot array from the
 * tables in the static block, and the private constructor casts those slots into base-class
 * fields. In mDirtyFlags, bit 0x1 marks a change in the nested binding and 0x2 a full
 * invalidation; executeBindings clears both and runs the nested binding.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.BR;

public class XtPluginActivityAlbumBrowsePlayerBindingImpl extends XtPluginActivityAlbumBrowsePlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which here hosts the include itself; the load layout takes slot 1,
        // and the table below gives slots 2 to 11 to plain views, twelve in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"xt_plugin_view_page_load_status"},
            new int[] {1},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_page_load_status});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_vp, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_title_layout, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_close_iv, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_title_tv, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_operation_layout, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_share_iv, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_share_tv, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_guideline, 9);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_del_iv, 10);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_del_tv, 11);
    }

    public XtPluginActivityAlbumBrowsePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once to build the 12-slot array consumed by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAlbumBrowsePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the nested load binding, the only case in onFieldChange.
        // idRootLayout is cast from slot 0, so it is the very view passed as root, and no separate
        // field for slot 0 is kept.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.peldelia.iotplugin.ui.widget.newwidget.HackyViewPager) bindings[2]
            );
        // Registering it as contained routes its rebind requests through this binding.
        setContainedBinding(this.idPageLoadLayout);
        this.idRootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind of the same view finds it instead
        // of mapping again.
        setRootTag(root);
        // Overwrites the all-ones field initialiser with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The nested binding may have pending work of its own even when no bit here is set, so it
        // is asked after the own flags.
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
        // Only local field 0 exists. A change of the whole nested binding (BR._all) sets 0x1: for
        // example, 0 becomes 0x1 and hasPendingBindings then returns true. Any other id or field
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdPageLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdPageLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding idPageLoadLayout, int fieldId) {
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
        // Cleared before the nested binding runs, so a change raised during that run sets 0x1
        // afresh and causes another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(idPageLoadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idPageLoadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
