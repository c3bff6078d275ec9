/*
 * Concrete binding for the Bluetooth device list item: it resolves the layout's four id-bearing
 * views into the parent's fields and binds no data. mapBindings fills a five-slot array from the
 * inflated views, and the private constructor casts slots 1 to 4 into the button, image, divider
 * and text fields before tagging the root and calling invalidateAll. setVariable returns false for
 * every id, and executeBindings only resets mDirtyFlags, so hasPendingBindings turns false after
 * the first binding pass.
 */
package com.gw.cp_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public class ConfigItemFindBluetoothDeviceBindingImpl extends ConfigItemFindBluetoothDeviceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_connect, 1);
        sViewsWithIds.put(R.id.img_dev_icon, 2);
        sViewsWithIds.put(R.id.split_line, 3);
        sViewsWithIds.put(R.id.tv_dev_name, 4);
    }
    /**
     * Starts as all ones, so a binding counts as pending until the constructor's invalidateAll
     * narrows the flags to the single bit 0x1 and executeBindings clears them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfigItemFindBluetoothDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfigItemFindBluetoothDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
    }
}
