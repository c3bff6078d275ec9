/*
 * Connects the views of the normal switch-definition item layout to the fields of its binding; the
 * layout carries no variables or expressions. mapBindings fills a seven-slot array from the root
 * and the six ids, and the private constructor casts slots 1 to 6 into the superclass fields. It
 * then invalidates the binding so a rebind is scheduled. Since nothing is bound, each rebind only
 * clears mDirtyFlags.
 */
package com.landalia.impl_monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_monitor.R;

public class PrinodexItemSwitchDefinitionNormalBindingImpl extends PrinodexItemSwitchDefinitionNormalBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_check, 1);
        sViewsWithIds.put(R.id.tv_ai_title, 2);
        sViewsWithIds.put(R.id.tv_original_definition, 3);
        sViewsWithIds.put(R.id.tv_try_experience, 4);
        sViewsWithIds.put(R.id.v_item_content, 5);
        sViewsWithIds.put(R.id.v_line, 6);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PrinodexItemSwitchDefinitionNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PrinodexItemSwitchDefinitionNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which is why onFieldChange can
        // return false unconditionally.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write, and the clear in executeBindings, from interleaving with the
        // read in hasPendingBindings.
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

    /**
     * The layout declares no variables, so any variable id is rejected and nothing is stored.
     */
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
