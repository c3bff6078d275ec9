/*
 * Concrete binding for xt_plugin_fragment_operation. The library fills a three-slot array from the
 * inflated tree using a two-entry id table. The constructor wraps the ViewStub slot in a proxy,
 * links that proxy back to this binding, then schedules a first bind. mDirtyFlags is the only
 * state and records only whether that bind has run.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginFragmentOperationBindingImpl extends XtPluginFragmentOperationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the stub and slot 2 the list; slot 0 is the root.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.panel_view_stub, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_recycle_view, 2);
    }

    public XtPluginFragmentOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 is the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Must come after super, because the field is only assigned there. Linking the proxy lets
        // the stub's layout, once inflated, be bound with this binding's component.
        this.panelViewStub.setContainingBinding(this);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first bind after the proxy is linked.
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
        // Reports true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; the call only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Any non-zero value means a bind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
