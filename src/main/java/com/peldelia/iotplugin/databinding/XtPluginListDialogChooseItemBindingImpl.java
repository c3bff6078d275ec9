/*
 * Concrete binding for the dialog choose-item layout, whose root is a RelativeLayout. mapBindings
 * fills an array of the root plus two named children, the parent receives the typed children, and
 * the root is held privately. The layout has no variables or observed fields, so the dirty flag is
 * the only state. invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginListDialogChooseItemBindingImpl extends XtPluginListDialogChooseItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tx_name, 1);
        // Index 0 is reserved for the root, so the named children take slots 1 and 2.
        sViewsWithIds.put(R.id.iv_select, 2);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts at -1, all bits set, which counts as pending until executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public XtPluginListDialogChooseItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The size of 3 is the root plus tx_name and iv_select.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private XtPluginListDialogChooseItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The argument order here must match the parent constructor: image first, then text.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag tags root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first binding pass.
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
        // No variables are declared, so any id is reported as handled.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever requests a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, because there are no values to write to the views.
            this.mDirtyFlags = 0;
        }
    }
}
