/*
 * Builds the circle avatar binding from an inflated view. mapBindings collects the root
 * FrameLayout and the image view into a two-slot array. The image view goes to the parent
 * constructor and the root is kept here. With no variables or observed fields, the dirty flag only
 * records that a rebind is pending.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginItemEvnetCircleAvatarBindingImpl extends XtPluginItemEvnetCircleAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view goes in slot 1 and the root takes slot 0, hence the array size of 2
        // passed to mapBindings.
        sViewsWithIds.put(R.id.id_glide_iv, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XtPluginItemEvnetCircleAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XtPluginItemEvnetCircleAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout put on the root, then setRootTag stores this binding on it so
        // a later lookup on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks the library to schedule executeBindings.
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
            // Any nonzero value counts as pending, including the all-bits starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Accepts every id without storing anything, since the layout has no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, as there is no view value to apply. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
