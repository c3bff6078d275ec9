/*
 * Concrete binding for the district-area screen layout: it walks the inflated view tree once,
 * hands the six id-tagged views to the abstract parent as typed fields, and registers itself on
 * the root view. It declares no variables or observed fields, so its dirty-flag bookkeeping only
 * records that a first bind is pending, and executeBindings clears that flag without touching any
 * view.
 */
package com.landalia.compo_impl_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R;

public class ActivityDistrictAreaLayoutBindingImpl extends ActivityDistrictAreaLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Numbers 1 to 6 are slots in the array that mapBindings fills, and slot 0 is the root;
        // for example tv_notice maps to 6, so bindings[6] becomes the last constructor argument.
        sViewsWithIds.put(R.id.il_search_area, 1);
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.rv_areas, 3);
        sViewsWithIds.put(R.id.tv_default_area, 4);
        sViewsWithIds.put(R.id.tv_default_code, 5);
        sViewsWithIds.put(R.id.tv_notice, 6);
    }
    /**
     * Every bit is set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDistrictAreaLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: six id-mapped views plus the root in slot 0, so it must grow with
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityDistrictAreaLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.landalia.account.widget.SearchAreaInputLayout) bindings[1]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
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
