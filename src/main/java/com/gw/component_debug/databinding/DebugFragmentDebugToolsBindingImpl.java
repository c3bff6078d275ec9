/*
 * Fills the eight view fields of DebugFragmentDebugToolsBinding from the inflated layout and
 * tracks rebinds, with no variables or expressions. sViewsWithIds maps each view ID to a slot, and
 * mapBindings collects the views into a nine-slot array. The private constructor casts slots 1 to
 * 8 in field order. invalidateAll, executeBindings and hasPendingBindings share mDirtyFlags as
 * their only state.
 */
package com.gw.component_debug.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

public class DebugFragmentDebugToolsBindingImpl extends DebugFragmentDebugToolsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot here must equal the index cast for the matching constructor argument:
        // atv_goto_developer_page at slot 2 is cast to View, slot 3 to EditText, and the others to
        // TextView.
        sViewsWithIds.put(R.id.atv_anonymous_info, 1);
        sViewsWithIds.put(R.id.atv_goto_developer_page, 2);
        sViewsWithIds.put(R.id.et_h5, 3);
        sViewsWithIds.put(R.id.tv_anonymous_create, 4);
        sViewsWithIds.put(R.id.tv_call_activity, 5);
        sViewsWithIds.put(R.id.tv_h5_test, 6);
        sViewsWithIds.put(R.id.tv_terminal_copy, 7);
        sViewsWithIds.put(R.id.tv_terminal_id, 8);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DebugFragmentDebugToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = the root at index 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DebugFragmentDebugToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding pending and requests a rebind; executeBindings then just clears the
        // flag.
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
            mDirtyFlags = 0;
        }
    }
}
