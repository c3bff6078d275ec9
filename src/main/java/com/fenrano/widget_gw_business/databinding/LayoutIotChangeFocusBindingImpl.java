package com.fenrano.widget_gw_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R;

public class LayoutIotChangeFocusBindingImpl extends LayoutIotChangeFocusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.direction_view, 1);
        sViewsWithIds.put(R.id.iv_add_focus, 2);
        sViewsWithIds.put(R.id.iv_add_zoom, 3);
        sViewsWithIds.put(R.id.iv_focus_add_bg, 4);
        sViewsWithIds.put(R.id.iv_focus_left_bg, 5);
        sViewsWithIds.put(R.id.iv_focus_reduce_bg, 6);
        sViewsWithIds.put(R.id.iv_focus_right_bg, 7);
        sViewsWithIds.put(R.id.iv_reduce_focus, 8);
        sViewsWithIds.put(R.id.iv_reduce_zoom, 9);
        sViewsWithIds.put(R.id.iv_zoom_add_bg, 10);
        sViewsWithIds.put(R.id.iv_zoom_reduce_bg, 11);
        sViewsWithIds.put(R.id.tv_focus, 12);
        sViewsWithIds.put(R.id.tv_zoom, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutIotChangeFocusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutIotChangeFocusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.landalia.direction_control.DirectionControlView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
