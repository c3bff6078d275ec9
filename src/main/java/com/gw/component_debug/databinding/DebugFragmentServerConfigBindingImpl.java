/*
 * Concrete binding for the server config layout. On construction it walks the inflated hierarchy
 * once, collects the root and thirteen id-bearing views into a fourteen-slot array, and hands them
 * to the base constructor in that constructor's parameter order. The layout exposes no variables
 * or observables, so no method here writes to a view. The only mutable state is mDirtyFlags:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.gw.component_debug.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.component_debug.R;

/**
 * Implementation of DebugFragmentServerConfigBinding; the layout has no bound variables.
 */
public class DebugFragmentServerConfigBindingImpl extends DebugFragmentServerConfigBinding {

    /**
     * No included layouts, so mapping has nothing extra to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, read separately
     * below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the order of these puts. For example, R.id.bt_apply gets slot 12, so
        // bindings[12] is later cast and stored as btApply.
        sViewsWithIds.put(R.id.title_one_text, 1);
        sViewsWithIds.put(R.id.et_p2p_host, 2);
        sViewsWithIds.put(R.id.title_two_text, 3);
        sViewsWithIds.put(R.id.et_index_host, 4);
        sViewsWithIds.put(R.id.title_three_text, 5);
        sViewsWithIds.put(R.id.et_value_added_host, 6);
        sViewsWithIds.put(R.id.bt_tmp_save, 7);
        sViewsWithIds.put(R.id.bt_use_default_test_server, 8);
        sViewsWithIds.put(R.id.sv_msg_notice_test_server, 9);
        sViewsWithIds.put(R.id.sv_ad_sdk_test_server, 10);
        sViewsWithIds.put(R.id.sv_helper_center_test_server, 11);
        sViewsWithIds.put(R.id.bt_apply, 12);
        sViewsWithIds.put(R.id.bt_release_server, 13);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public DebugFragmentServerConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 ids mapped above. A slot number of 14 or higher would
        // not fit this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DebugFragmentServerConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the base constructor. For example, 12 goes to btApply,
        // 13 to btReleaseServer and 1 to titleOneText. Passing 0 local fields means no observable
        // is tracked.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[6]
                , (androidx.appcompat.widget.SwitchCompat) bindings[10]
                , (androidx.appcompat.widget.SwitchCompat) bindings[11]
                , (androidx.appcompat.widget.SwitchCompat) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // The root is slot 0 of the bindings array. setRootTag then ties this binding to the root
        // view.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind right away, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, because the layout has no variables to track separately.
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
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire rebind. No view is touched.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set. Field initializers run after the base constructor returns but
     * before the constructor body, so the invalidateAll call in the constructor then narrows this
     * to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
