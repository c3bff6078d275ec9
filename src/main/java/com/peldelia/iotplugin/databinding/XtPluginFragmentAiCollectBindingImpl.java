/*
 * Implements the AI collect layout, which mixes plain views and included layouts. The static
 * tables say which slots hold views with ids and which hold included bindings. mapBindings uses
 * both tables to fill a seven-slot array. The private constructor casts the slots into the
 * parent's fields and then registers each included binding as a child. No variables exist, so
 * executeBindings only clears the dirty flag set by invalidateAll.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginFragmentAiCollectBindingImpl extends XtPluginFragmentAiCollectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 7 to match the binding array passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Index 0 means the three includes sit directly under the root. Slots 4, 5 and 6 receive
        // their bindings, paired by position with the layout names and ids; for example, the error
        // status layout lands in slot 5.
        sIncludes.setIncludes(0,
            new String[] {"xt_plugin_view_page_no_result_status", "xt_plugin_view_page_error_status", "xt_plugin_view_page_load_status"},
            new int[] {4, 5, 6},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_result_status, com.peldelia.iotplugin.R.layout.xt_plugin_view_page_error_status, com.peldelia.iotplugin.R.layout.xt_plugin_view_page_load_status});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_collect_total_tv, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_collect_total_hint_tv, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_face_event_rv, 3);
    }

    public XtPluginFragmentAiCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, ids at 1 to 3, includes at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentAiCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field slots equal in number to the included bindings; the casts
        // pick slots by the parent's parameter order, so slot 3 comes after slots 4 and 5.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBinding) bindings[4]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[6]
            );
        // Makes this binding the container of the included one, so a rebind the child requests is
        // routed through this binding.
        setContainedBinding(this.idPageNoResultLayout);
        setContainedBinding(this.idPagePageErrorLayout);
        setContainedBinding(this.idPageLoadLayout);
        ((View) bindings[0]).setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, so an observed change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
