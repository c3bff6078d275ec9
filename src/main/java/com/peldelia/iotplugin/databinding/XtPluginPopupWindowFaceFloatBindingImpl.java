/*
 * Fills the face-float binding from an inflated view tree. The public constructor has
 * ViewDataBinding.mapBindings collect the root FrameLayout and the container into a two-slot
 * array, and the private constructor casts those slots into fields. No view is written to, so the
 * dirty mask only records whether a rebind is due. invalidateAll sets the mask and schedules a
 * rebind, hasPendingBindings tests it, and executeBindings clears it. Reads and writes of the mask
 * in these methods hold the lock on this.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginPopupWindowFaceFloatBindingImpl extends XtPluginPopupWindowFaceFloatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root, so the container's id maps to slot 1 and mapBindings needs
        // 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_widget_container_layout, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows the mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    public XtPluginPopupWindowFaceFloatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XtPluginPopupWindowFaceFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.newwidget.WidgetContainerLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root had after inflation before setRootTag records this binding on
        // it.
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
        // Ignores both arguments and reports success for any id.
        return true;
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
}
