/*
 * Concrete binding for the device choose-item layout. The layout's root is itself a named view, so
 * the array slot for the root is exposed through the parent's layoutItem field. No variables or
 * observed fields exist, so the dirty flag is the only state. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginListDeviceDialogChooseItemBindingImpl extends XtPluginListDeviceDialogChooseItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tx_name, 1);
        // Slot 0 is left for the root, so the two named children take indices 1 and 2.
        sViewsWithIds.put(R.id.iv_select, 2);
    }

    /**
     * Starts at -1, which hasPendingBindings treats as pending just as it does 1.
     */
    private long mDirtyFlags = -1L;

    public XtPluginListDeviceDialogChooseItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size of 3 covers the root plus tx_name and iv_select.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private XtPluginListDeviceDialogChooseItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0, the root LinearLayout, becomes layoutItem, so this class keeps no separate root
        // field.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (LinearLayout) bindings[0], (AppCompatTextView) bindings[1]);
        // Clears the root's tag before setRootTag tags it with this binding.
        this.layoutItem.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as handled.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, so hasPendingBindings returns false afterwards
            // until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
