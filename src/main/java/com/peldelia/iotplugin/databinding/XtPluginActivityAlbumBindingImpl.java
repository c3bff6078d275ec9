/*
 * Implements the album layout binding, which evaluates no expressions of its own. Its work is to
 * locate the views, adopt three included status bindings, and pass invalidation, pending checks,
 * the lifecycle owner and execution on to them. The static tables tell mapBindings where each view
 * lands in the bindings array, and the private constructor casts those slots into the base-class
 * fields. mDirtyFlags records what needs a rebind: a change in a nested binding arrives through
 * onFieldChange and sets that binding's bit. executeBindings later clears every bit and runs each
 * nested binding.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.BR;

public class XtPluginActivityAlbumBindingImpl extends XtPluginActivityAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots, 0 to 9, matching the count given to mapBindings; slot 1 hosts the three
        // includes, which take slots 2, 3 and 4 in name-array order: load, error, no-result.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_page_load_status", "xt_plugin_view_page_error_status", "xt_plugin_view_page_no_result_status"},
            new int[] {2, 3, 4},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_page_load_status,
                com.peldelia.iotplugin.R.layout.xt_plugin_view_page_error_status,
                com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_result_status});
        // Gives plain views slots 5 to 9 by resource id; slots 0 and 1, the root and the include
        // host, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_title_layout, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_all_device, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_arrow_iv, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_content_layout, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_recycle_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XtPluginActivityAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the 10-element array, indexed by
        // the slots in the two tables above, that the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching case labels 0 to 2 in
        // onFieldChange. Casts follow the base constructor's parameter order, not slot order; for
        // example idRootLayout comes from slot 1 and idTitleLayout from slot 5.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[2]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBinding) bindings[4]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Registers each nested binding as contained by this one, so its rebind requests go
        // through this binding instead of being scheduled on its own.
        setContainedBinding(this.idPageLoadLayout);
        setContainedBinding(this.idPageNoResultLayout);
        setContainedBinding(this.idPagePageErrorLayout);
        // Clears the tags that mapBindings read to find these views; the root instead gets this
        // binding stored on it by setRootTag.
        this.idRootLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisers ran right after the super call, so mDirtyFlags is all ones here;
        // invalidateAll replaces that with 0x8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone marks a full rebind, and any child bits
                // are dropped because the children are invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        idPageLoadLayout.invalidateAll();
        idPagePageErrorLayout.invalidateAll();
        idPageNoResultLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock the writers use; the children are asked
            // outside it, and the first one with work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idPageLoadLayout.hasPendingBindings()) {
            return true;
        }
        if (idPagePageErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (idPageNoResultLayout.hasPendingBindings()) {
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
        // The same owner is passed to each nested binding, so observers inside the included
        // layouts follow the same lifecycle.
        idPageLoadLayout.setLifecycleOwner(lifecycleOwner);
        idPagePageErrorLayout.setLifecycleOwner(lifecycleOwner);
        idPageNoResultLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the flag mapping below: 0 no-result, 1 error, 2 load. For example, id 1
        // with BR._all sets 0x2, so mDirtyFlags goes from 0 to 0x2 and hasPendingBindings returns
        // true until executeBindings runs. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIdPageNoResultLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBinding) object, fieldId);
            case 1 :
                return onChangeIdPagePageErrorLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBinding) object, fieldId);
            case 2 :
                return onChangeIdPageLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdPageNoResultLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBinding idPageNoResultLayout, int fieldId) {
        // Only a change of the whole nested binding (BR._all) marks it dirty; a single-property
        // change returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdPagePageErrorLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBinding idPagePageErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdPageLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding idPageLoadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Cleared first, under the lock, so a change raised while the children run sets its bit
        // again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No expression of this layout is evaluated; the pass only lets each nested binding run
        // its own pending work.
        executeBindingsOn(idPageLoadLayout);
        executeBindingsOn(idPagePageErrorLayout);
        executeBindingsOn(idPageNoResultLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idPageNoResultLayout
        flag 1 (0x2L): idPagePageErrorLayout
        flag 2 (0x4L): idPageLoadLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
