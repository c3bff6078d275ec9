/*
 * Binds the album role-event screen: the root, an inner FrameLayout, seven views found by id, and
 * four included status layouts (page loading, load failure, no record, no data), each with its own
 * child binding. No variables are bound here, so the work is keeping the four child bindings in
 * step with this one. The public constructor maps the view tree into a 13-slot array and the
 * private one hands the slots to the superclass. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each repeat their action across the four children.
 * mDirtyFlags holds one bit per child (0x1 to 0x8) and 0x10 for a full rebind.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.BR;

public class XtPluginActivityAiAlbumRoleEventBindingImpl extends XtPluginActivityAiAlbumRoleEventBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Tells mapBindings that slot 1, the inner FrameLayout, includes four layouts whose
        // bindings land in slots 2 to 5, in the order of the name array; 13 is the total slot
        // count and matches the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_page_load_status", "xt_plugin_view_load_fail_status", "xt_plugin_view_page_no_record_status", "xt_plugin_view_page_no_data_status"},
            new int[] {2, 3, 4, 5},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_page_load_status, com.peldelia.iotplugin.R.layout.xt_plugin_view_load_fail_status,
                com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_record_status, com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_data_status});
        // Views found by resource id and the slot each lands in, 6 to 12; slot 0 is the root, so
        // slots 0 to 12 fill all 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.content_layout, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_glide_iv, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.camera_icon, 8);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_name_tv, 9);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.edit_name_et, 10);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.total_event_count_tv, 11);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_face_event_rv, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * Bit set of pending changes, guarded by this; -1 starts with every bit set, and the
     * constructor's call to invalidateAll then narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public XtPluginActivityAiAlbumRoleEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once and fills a 13-slot array from includes and ids, before the private
        // constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAiAlbumRoleEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields the superclass tracks for change events, one per
        // included binding, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[7]
            , (com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[2]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) bindings[4]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        setContainedBinding(this.idLoadFailLayout);
        setContainedBinding(this.idPageLoadLayout);
        setContainedBinding(this.idPageNoRecordLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; mboundView1 gets the same
        // treatment below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.noDataLayout);
        // Stores this binding on root so it can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and requests a first rebind, so the initial bindings run without
        // any caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the per-child bits 0x1 to 0x8, because each
                // child is invalidated on its own below.
                mDirtyFlags = 0x10L;
        }
        idPageLoadLayout.invalidateAll();
        idLoadFailLayout.invalidateAll();
        idPageNoRecordLayout.invalidateAll();
        noDataLayout.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under the lock; the children are asked
            // afterwards, and each checks its own state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idPageLoadLayout.hasPendingBindings()) {
            return true;
        }
        if (idLoadFailLayout.hasPendingBindings()) {
            return true;
        }
        if (idPageNoRecordLayout.hasPendingBindings()) {
            return true;
        }
        if (noDataLayout.hasPendingBindings()) {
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
        idLoadFailLayout.setLifecycleOwner(lifecycleOwner);
        idPageNoRecordLayout.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which child changed: 0 no-data, 1 no-record, 2 load-fail, 3
        // page-load; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding) object, fieldId);
            case 1 :
                return onChangeIdPageNoRecordLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) object, fieldId);
            case 2 :
                return onChangeIdLoadFailLayout((com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding) object, fieldId);
            case 3 :
                return onChangeIdPageLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding NoDataLayout, int fieldId) {
        // Only a whole-object change (BR._all) counts; a change to a single field of the child
        // returns false and leaves the flags alone, and the three handlers below follow the same
        // rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdPageNoRecordLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding IdPageNoRecordLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdLoadFailLayout(com.peldelia.iotplugin.databinding.XtPluginViewLoadFailStatusBinding IdLoadFailLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdPageLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding IdPageLoadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during the pass
            // sets a fresh bit and is picked up by the next one.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings as part of this pass.
        executeBindingsOn(idPageLoadLayout);
        executeBindingsOn(idLoadFailLayout);
        executeBindingsOn(idPageNoRecordLayout);
        executeBindingsOn(noDataLayout);
    }
}
