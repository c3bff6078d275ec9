/*
 * Wires the developer home layout, a title view plus three included layouts that each have their
 * own child binding, and keeps those children in step with this one. sIncludes tells mapBindings
 * to build the child bindings at slots 2 to 4, and sViewsWithIds puts the title at slot 1. Every
 * call that invalidates, checks, executes or sets a lifecycle owner on this binding is forwarded
 * to the three children in the same fixed order.
 */
package com.gw.component_debug.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gw.component_debug.R;

public class DebugFragmentDeveloperHomeBindingImpl extends DebugFragmentDeveloperHomeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 means the includes sit directly under the root. Each name pairs with the slot
        // and layout ID at the same array position; for example, debug_developer_tools goes to
        // slot 3 and becomes developerRecord.
        sIncludes.setIncludes(0, new String[] {"debug_permission_tools", "debug_developer_tools", "debug_web_tools"},
            new int[] {2, 3, 4},
            new int[] {R.layout.debug_permission_tools, R.layout.debug_developer_tools, R.layout.debug_web_tools});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_title, 1);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DebugFragmentDeveloperHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DebugFragmentDeveloperHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.peldania.lib_widget.title.AppTitle) bindings[1]
            , (com.gw.component_debug.databinding.DebugPermissionToolsBinding) bindings[2]
            , (com.gw.component_debug.databinding.DebugDeveloperToolsBinding) bindings[3]
            , (com.gw.component_debug.databinding.DebugWebToolsBinding) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.developerPermission);
        setContainedBinding(this.developerRecord);
        setContainedBinding(this.developerWebview);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks only this binding dirty; the following lines invalidate the children
            // separately.
            mDirtyFlags = 0x8L;
        }
        developerPermission.invalidateAll();
        developerRecord.invalidateAll();
        developerWebview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any child is; the || chain stops at the first child that
        // reports true.
        return developerPermission.hasPendingBindings() || developerRecord.hasPendingBindings() || developerWebview.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        developerPermission.setLifecycleOwner(lifecycleOwner);
        developerRecord.setLifecycleOwner(lifecycleOwner);
        developerWebview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding's own flag is cleared first, then each child's pending bindings run in
        // turn.
        executeBindingsOn(developerPermission);
        executeBindingsOn(developerRecord);
        executeBindingsOn(developerWebview);
    }
}
