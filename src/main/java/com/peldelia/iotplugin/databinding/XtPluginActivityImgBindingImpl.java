/*
 * Concrete binding for the image layout: the public constructor walks the inflated tree once with
 * mapBindings, using sViewsWithIds to place each view in an array slot, then hands the typed views
 * to the parent constructor. The layout has no variables or observable fields, so the dirty flag
 * is the only state: invalidateAll sets it and schedules a rebind, executeBindings just clears it,
 * and hasPendingBindings reports whether it is nonzero. Every access to the flag is synchronized
 * on the binding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginActivityImgBindingImpl extends XtPluginActivityImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // id_iv lands in slot 1 of the array and slot 0 holds the root, so mapBindings below is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.id_iv, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XtPluginActivityImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[1]
            );
        // The root FrameLayout has no id entry and stays private; clearing its tag frees it for
        // setRootTag, which stores this binding on the view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already filled every bit, but this value replaces it,
                // so hasPendingBindings returns true until executeBindings runs.
                mDirtyFlags = 1L;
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
