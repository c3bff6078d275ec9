/*
 * Builds the guard-bell settings binding by mapping views by id into an array. The private
 * constructor then casts slots 1 to 5 into the parent's fields. One dirty flag records whether a
 * rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings only clears
 * it. No variables or observed fields are kept, so setVariable and onFieldChange change nothing.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginLayoutGuardBellSettingsBindingImpl extends XtPluginLayoutGuardBellSettingsBinding {

    /**
     * Null, as the layout brings in no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 fix where each view lands and must agree with the indexes the private
        // constructor reads.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.fl_root, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_back, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_float_permission, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.cl_back_permission, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_back_permission_notice, 5);
    }

    public XtPluginLayoutGuardBellSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root in slot 0 plus five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XtPluginLayoutGuardBellSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view classes in the XML; a mismatch fails with
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Called after the fields are set, so the scheduled rebind runs on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag goes from all ones to 1 here, then to 0 after executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, such as 1 right after construction, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 local fields were registered with the parent, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Assigned before the constructor body, since field initializers run just after the parent
     * constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
