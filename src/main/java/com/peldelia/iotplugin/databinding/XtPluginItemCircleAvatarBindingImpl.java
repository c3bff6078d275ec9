/*
 * Looks up the avatar layout's image view and hands it to the base class, while keeping the root
 * FrameLayout private. mapBindings fills a two-slot array, with the root at 0 and id_glide_iv at
 * 1. The layout has no variables and no observed fields, so binding only sets and clears a dirty
 * flag.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginItemCircleAvatarBindingImpl extends XtPluginItemCircleAvatarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This is the only view with an id, and the array size of 2 counts it plus the root.
        sViewsWithIds.put(R.id.id_glide_iv, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XtPluginItemCircleAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XtPluginItemCircleAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[1]
            );
        // The root has no entry in the id map, so slot 0 is its only route. Its View tag is
        // cleared, setRootTag records this binding on it, and invalidateAll schedules the first
        // pass.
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
        // The layout has no variables, so nothing is stored and true is returned for any id.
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
    /**
     * A nonzero value means a pass is pending, and executeBindings sets it to 0 under the instance
     * lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
