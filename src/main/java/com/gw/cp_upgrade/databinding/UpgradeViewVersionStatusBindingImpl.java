/*
 * Binds the version-status views without any variables. Six view ids get slots 1 to 6, and
 * mapBindings fills a 7-slot array whose slot 0 is the root LinearLayoutCompat. The private
 * constructor casts those slots into the parent's field order. invalidateAll sets one dirty bit
 * and requests a rebind. executeBindings only clears the flags, setVariable returns true for any
 * id, and onFieldChange always reports no change.
 */
package com.gw.cp_upgrade.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_upgrade.R;

public class UpgradeViewVersionStatusBindingImpl extends UpgradeViewVersionStatusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_upgrade, 1);
        sViewsWithIds.put(R.id.btn_installing, 2);
        sViewsWithIds.put(R.id.btn_upgrade_fail, 3);
        sViewsWithIds.put(R.id.cl_progress, 4);
        sViewsWithIds.put(R.id.pb_upgrade, 5);
        sViewsWithIds.put(R.id.tv_progress, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public UpgradeViewVersionStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UpgradeViewVersionStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here to fit the parent's parameter order. btn_installing is slot 2
        // but the first view argument, and btn_upgrade is slot 1 but the second; swapping them
        // would put each button in the other's field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
