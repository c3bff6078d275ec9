/*
 * Concrete binding for the radio row layout, whose root is a FrameLayout. mapBindings fills a
 * five-slot array, the four named children go to the parent, and the root is kept privately. No
 * variables or observed fields exist, so the dirty flag is the only state. invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginListDialogRadioBindingImpl extends XtPluginListDialogRadioBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tx_name, 1);
        sViewsWithIds.put(R.id.tx_hint, 2);
        sViewsWithIds.put(R.id.iv_select, 3);
        // Slots 1 to 4 follow the root at 0. The constructor's casts depend on this numbering.
        sViewsWithIds.put(R.id.line, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts at -1, which hasPendingBindings treats as pending.
     */
    private long mDirtyFlags = -1L;

    public XtPluginListDialogRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 5 is the root plus four named children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private XtPluginListDialogRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameter order: image, divider, hint,
        // then name.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (View) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag tags root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and schedules the first pass.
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
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, since no view values are set.
            this.mDirtyFlags = 0;
        }
    }
}
