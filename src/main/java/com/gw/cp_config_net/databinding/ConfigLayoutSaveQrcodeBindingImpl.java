/*
 * Concrete binding for a layout that only wraps an included card layout, so most of its work is
 * forwarding to the child binding. sIncludes tells mapBindings that slot 1, under the root in slot
 * 0, is the included config_card_save_qrcode, which arrives as a ConfigCardSaveQrcodeBinding. The
 * constructor registers that child with setContainedBinding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to configCard, so the two bindings
 * rebind and follow the lifecycle together.
 */
package com.gw.cp_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public class ConfigLayoutSaveQrcodeBindingImpl extends ConfigLayoutSaveQrcodeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The two slots are the root and the include; the first argument of setIncludes, 0, names
        // the root as the view that hosts the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"config_card_save_qrcode"},
            new int[] {1},
            new int[] {R.layout.config_card_save_qrcode});
    }

    public ConfigLayoutSaveQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConfigLayoutSaveQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConfigCardSaveQrcodeBinding) bindings[1]
            );
        setContainedBinding(this.configCard);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        configCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included card still has changes to
        // apply.
        return configCard.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        configCard.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(configCard);
    }
}
