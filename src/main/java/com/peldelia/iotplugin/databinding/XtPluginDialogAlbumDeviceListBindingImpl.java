/*
 * Concrete binding for the album device list layout: it maps three views by id into the base-class
 * fields and keeps a single dirty-flag word. The constructor walks the hierarchy with mapBindings,
 * clears the root's tag, stores itself on the root and calls invalidateAll, in that order. No
 * variables or observed fields exist, so executeBindings only resets mDirtyFlags and a rebind
 * changes no view.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginDialogAlbumDeviceListBindingImpl extends XtPluginDialogAlbumDeviceListBinding {

    /**
     * Null because no include entries are mapped for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are indexes into the bindings array: choosee_recyclerview goes to 1,
        // id_root_layout to 2, tv_cancel to 3, and slot 0 is reserved for the root.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.choosee_recyclerview, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_root_layout, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_cancel, 3);
    }

    public XtPluginDialogAlbumDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root plus the three mapped ids; mapBindings fills every slot before the
        // private constructor reads the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogAlbumDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field type, so a view of another type under one of these ids
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root after the root's own tag was cleared, so the library
        // can find the binding from the view later.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones; it replaces that with
        // 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag word is only read or written under this object's monitor, in this method,
        // hasPendingBindings and executeBindings.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set means pending work; Java runs this initializer after super() returns and before
     * the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
