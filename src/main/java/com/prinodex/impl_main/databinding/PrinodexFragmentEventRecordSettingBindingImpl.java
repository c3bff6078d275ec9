/*
 * Concrete binding for prinodex_fragment_event_record_setting. The public constructor has
 * mapBindings collect the root and seven id'd views into an eight-slot array. The private
 * constructor casts slots 1 to 7 into the base fields, clears the root's plain tag, stores this
 * binding on it and marks it dirty. The layout has no variables or observable fields, so the
 * binding pass only resets mDirtyFlags.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class PrinodexFragmentEventRecordSettingBindingImpl extends PrinodexFragmentEventRecordSettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its array slot, counted from 1 since slot 0 is the root; for example
        // title_view at 6 becomes titleView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_max_record_time, 1);
        sViewsWithIds.put(R.id.ll_min_event_interval, 2);
        sViewsWithIds.put(R.id.ll_vip_interest, 3);
        sViewsWithIds.put(R.id.rv_max_record_time, 4);
        sViewsWithIds.put(R.id.rv_min_event_interval, 5);
        sViewsWithIds.put(R.id.title_view, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PrinodexFragmentEventRecordSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus seven id'd views; it must exceed the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PrinodexFragmentEventRecordSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; 0x1 is the only bit used, since there are
            // no variables.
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
