/*
 * Concrete common-dialog binding: the constructor finds the ten views by id through mapBindings,
 * casts them into the base class fields and requests a first rebind. That rebind, like any later
 * one, only clears the dirty flag, as the binding takes no variables and observes no fields.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrano.gw_dialog_business.R;

public class DialogCommonBindingImpl extends DialogCommonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table read by mapBindings; numbering starts at 1 because slot 0 is the root,
        // so button1_text fills slot 1 and title_text slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button1_text, 1);
        sViewsWithIds.put(R.id.button2_text, 2);
        sViewsWithIds.put(R.id.cb_choose, 3);
        sViewsWithIds.put(R.id.content_text, 4);
        sViewsWithIds.put(R.id.dialog_title, 5);
        sViewsWithIds.put(R.id.ll_dialog, 6);
        sViewsWithIds.put(R.id.rl_cancel, 7);
        sViewsWithIds.put(R.id.rl_div, 8);
        sViewsWithIds.put(R.id.rl_no_remind, 9);
        sViewsWithIds.put(R.id.title_text, 10);
    }
    /**
     * Dirty bits: all ones until construction ends, then 1 after invalidateAll, then 0 after
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: ten mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass runs; with no bound expressions that pass only
        // clears the flag.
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
        // Returns false for every id, so no variable can be set on this binding.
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
