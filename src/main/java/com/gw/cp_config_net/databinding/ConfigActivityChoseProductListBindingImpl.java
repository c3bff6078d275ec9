/*
 * Concrete binding for config_activity_chose_product_list that finds the title and the list once
 * and binds no variables. mapBindings walks the view tree and places each view whose id appears in
 * the static table into its slot. The private constructor then casts those slots for the parent
 * class. The dirty flag only records whether a rebind has been requested since executeBindings
 * last ran.
 */
package com.gw.cp_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gw.cp_config_net.R;
import com.peldania.lib_widget.title.AppTitle;

public class ConfigActivityChoseProductListBindingImpl extends ConfigActivityChoseProductListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0 holds the root LinearLayout, so app_title takes slot 1 and rv_device_shared takes
        // slot 2, which match objArr[1] and objArr[2] below.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_title, 1);
        sViewsWithIds.put(R.id.rv_device_shared, 2);
    }

    public ConfigActivityChoseProductListBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Three slots: the root plus the two mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag under the lock; there are no expressions to evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
            // sees their latest write.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as handled without keeping the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    private ConfigActivityChoseProductListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppTitle) objArr[1], (RecyclerView) objArr[2]);
        // Sets all bits until invalidateAll below narrows the value to 1.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag, then setRootTag attaches this binding to the root view for later
        // lookups.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
