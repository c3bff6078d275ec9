/*
 * Implements the face discern layout, resolving four id-bearing views and four included layouts.
 * The static tables place the ids in slots 1 to 4 and the includes in slots 5 to 8, and
 * mapBindings fills a nine-slot array from them. The private constructor casts each slot into the
 * parent's fields and registers the four included bindings as children. The layout has no
 * variables, so binding work reduces to setting and clearing one dirty flag.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginFragmentAiFaceDiscernBindingImpl extends XtPluginFragmentAiFaceDiscernBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Index 0 places all four includes directly under the root. Names, slots and layout ids
        // pair up by position; for example, the no-record layout goes to slot 6.
        sIncludes.setIncludes(0,
            new String[] {"xt_plugin_view_page_load_status", "xt_plugin_view_page_no_record_status", "xt_plugin_view_page_error_status", "xt_plugin_view_page_no_result_status"},
            new int[] {5, 6, 7, 8},
            new int[] {com.peldelia.iotplugin.R.layout.xt_plugin_view_page_load_status, com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_record_status, com.peldelia.iotplugin.R.layout.xt_plugin_view_page_error_status, com.peldelia.iotplugin.R.layout.xt_plugin_view_page_no_result_status});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_face_rv, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_face_event_rv, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_face_manager_tv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_face_list_layout, 4);
    }

    public XtPluginFragmentAiFaceDiscernBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root at 0, ids at 1 to 4, includes at 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentAiFaceDiscernBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves as many local field slots as there are included bindings. The casts below
        // take slots 5 to 8 and then 1 to 4, following the parent's parameter order.
        super(bindingComponent, root, 4
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[5]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) bindings[6]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageErrorStatusBinding) bindings[7]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoResultStatusBinding) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Each call sets this binding as the container, so a rebind requested by the included
        // binding is forwarded here.
        setContainedBinding(this.idPageLoadLayout);
        setContainedBinding(this.idPageNoRecordLayout);
        setContainedBinding(this.idPagePageErrorLayout);
        setContainedBinding(this.idPageNoResultLayout);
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
        // Any variable id is accepted and reported as set, with nothing stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
