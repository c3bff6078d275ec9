/*
 * Binds the views of a device-update list item once and keeps no data bindings. A static table
 * gives ten view ids the slots 1 to 10. mapBindings then fills an 11-slot array from the inflated
 * tree, with the root ConstraintLayout in slot 0. The private constructor casts each slot to the
 * type the parent constructor expects. Since nothing is bound, executeBindings only clears the
 * dirty flag that invalidateAll sets, and mDirtyFlags is read and written under
 * synchronized(this).
 */
package com.gw.cp_upgrade.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_upgrade.R;

public class UpgradeItemDevUpdateBindingImpl extends UpgradeItemDevUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number here must match the index cast in the private constructor; for example
        // tb_show_desc is slot 5, which becomes the AppCompatCheckBox argument.
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.cl_dev_info, 2);
        sViewsWithIds.put(R.id.tv_dev_name, 3);
        sViewsWithIds.put(R.id.tv_dev_version, 4);
        sViewsWithIds.put(R.id.tb_show_desc, 5);
        sViewsWithIds.put(R.id.view_status, 6);
        sViewsWithIds.put(R.id.ll_version_desc, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.tv_desc_title, 9);
        sViewsWithIds.put(R.id.tv_desc_content, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UpgradeItemDevUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root in slot 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UpgradeItemDevUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[8]
            , (com.gw.cp_upgrade.widgets.DevUpgradeView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets a dirty bit and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings has run once.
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
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
