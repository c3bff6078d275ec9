/*
 * Concrete binding for item_work_model2_list. The constructor finds fourteen views in one walk
 * (the root plus thirteen ids), passes them to the parent as typed fields, clears the root's tag,
 * stores itself on the root and requests the first pass. The layout has no variables or observed
 * fields, so setVariable and onFieldChange always report false and executeBindings just empties
 * the dirty mask. All access to mDirtyFlags is synchronized on this instance.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class ItemWorkModel2ListBindingImpl extends ItemWorkModel2ListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The value is the index in the bindings array, beginning at 1 because index 0 holds the
        // root. For example, R.id.view_mask maps to 13, and the constructor reads it as
        // bindings[13] for the last parent field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_checked, 1);
        sViewsWithIds.put(R.id.dashLine, 2);
        sViewsWithIds.put(R.id.iv_mode_icon, 3);
        sViewsWithIds.put(R.id.ll_item_root, 4);
        sViewsWithIds.put(R.id.ll_pir_layout, 5);
        sViewsWithIds.put(R.id.ll_record_interval_layout, 6);
        sViewsWithIds.put(R.id.ll_tip, 7);
        sViewsWithIds.put(R.id.tv_mode_desc, 8);
        sViewsWithIds.put(R.id.tv_mode_name, 9);
        sViewsWithIds.put(R.id.tv_record_interval_desc, 10);
        sViewsWithIds.put(R.id.tv_record_interval_title, 11);
        sViewsWithIds.put(R.id.tv_tip_content, 12);
        sViewsWithIds.put(R.id.view_mask, 13);
    }
    /**
     * Non-zero from the start, so the binding reads as pending even before invalidateAll sets the
     * mask to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemWorkModel2ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen: one slot for the root plus thirteen for the ids above, so the highest index,
        // 13, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemWorkModel2ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent's field type, and a view of another class in the layout
        // would throw ClassCastException here. The 0 local field count means no observables are
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view, so binding the same view again yields this
        // instance.
        setRootTag(root);
        // Forces a first pass to be scheduled, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The whole mask collapses to one bit because no variable or field has its own flag.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released. ViewDataBinding queues executeBindings, and repeated
        // calls before that pass result in one pass.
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
        // Rejects every id because nothing is declared; false signals the value was ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never true, since no observable is registered that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the mask and binds nothing, after which hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
