/*
 * Finds the two views with ids in the avatar layout and passes them to the base class, while
 * keeping the root FrameLayout private. mapBindings fills a three-slot array, with the root at 0,
 * id_layout at 1 and iv at 2. The layout has no variables and no observed fields, so binding only
 * sets and clears a dirty flag.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldelia.iotplugin.R;

public class XtPluginItemCircleAvatarOtherBindingImpl extends XtPluginItemCircleAvatarOtherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so these ids take slots 1 and 2 and the array size is
        // 3.
        sViewsWithIds.put(R.id.id_layout, 1);
        sViewsWithIds.put(R.id.iv, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XtPluginItemCircleAvatarOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private XtPluginItemCircleAvatarOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // The root is reached only through slot 0. Its View tag is cleared, setRootTag records
        // this binding on it, and invalidateAll schedules the first pass.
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
     * All bits are set at first, so a pass is pending before any has run. executeBindings resets
     * the value to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
