/*
 * Connects a log-level picker layout, one RadioGroup and six RadioButtons, to the typed fields of
 * its parent binding without evaluating any expressions. The static sViewsWithIds table tells
 * mapBindings which slot of the bindings array each view ID lands in. The private constructor then
 * passes slots 1 to 7 to the super constructor in that order. The only mutable state is
 * mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.gw.component_debug.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

public class DebugDialogLogLevelTypeBindingImpl extends DebugDialogLogLevelTypeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot must match the index cast in the private constructor: rb_debug goes to slot 1,
        // the first RadioButton argument, and rg_log_level goes to slot 7, the RadioGroup
        // argument.
        sViewsWithIds.put(R.id.rb_debug, 1);
        sViewsWithIds.put(R.id.rb_error, 2);
        sViewsWithIds.put(R.id.rb_fatal, 3);
        sViewsWithIds.put(R.id.rb_info, 4);
        sViewsWithIds.put(R.id.rb_verbose, 5);
        sViewsWithIds.put(R.id.rb_warn, 6);
        sViewsWithIds.put(R.id.rg_log_level, 7);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1, so a new
     * binding reports pending work.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DebugDialogLogLevelTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: the root at index 0 plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DebugDialogLogLevelTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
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
        // Every variable ID is rejected.
        return false;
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
    }
}
