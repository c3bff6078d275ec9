/*
 * Concrete binding for the developer tools layout: the constructor locates the seven ID'd views
 * once via mapBindings, passes them to the parent in ID-table order, then requests a first rebind.
 * No variables or observed fields exist, so each rebind only clears the dirty flag and never
 * touches the views.
 */
package com.gw.component_debug.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

public class DebugDeveloperToolsBindingImpl extends DebugDeveloperToolsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the parent constructor's parameter order; slot 0 is reserved for the
        // root, giving the array size of 8.
        sViewsWithIds.put(R.id.crash_list_tv, 1);
        sViewsWithIds.put(R.id.ll_log_level, 2);
        sViewsWithIds.put(R.id.ll_logs_number, 3);
        sViewsWithIds.put(R.id.log_list_tv, 4);
        sViewsWithIds.put(R.id.sc_share_debug, 5);
        sViewsWithIds.put(R.id.tv_log_level, 6);
        sViewsWithIds.put(R.id.tv_logs_number, 7);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DebugDeveloperToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DebugDeveloperToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout for the view at that ID, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll sets the
            // flag again.
            mDirtyFlags = 0;
        }
    }
}
