/*
 * Concrete binding for fragment_device_qr_code that finds its five views by id and stores itself
 * on the root view. With no variables, includes or observed fields, its only state is a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class FragmentDeviceQrCodeBindingImpl extends FragmentDeviceQrCodeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the five ids take slots 1 to 5, which gives the array size of 6
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_snap, 1);
        sViewsWithIds.put(R.id.iv_qr_code, 2);
        sViewsWithIds.put(R.id.tv_device_id, 3);
        sViewsWithIds.put(R.id.tv_save_qrcode, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDeviceQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentDeviceQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.landalia.snap_anim.SnapAnimView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view after the line above has cleared the root's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no local fields; with zero fields that bit
            // is 0x1.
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
        // There are no included bindings, so a clear flag means nothing is pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, telling the caller the variable was not taken.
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
