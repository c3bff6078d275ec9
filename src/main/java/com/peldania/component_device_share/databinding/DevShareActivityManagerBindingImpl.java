/*
 * Concrete binding for dev_share_activity_manager. A static table gives each of six views a slot,
 * mapBindings fills a seven-slot array by walking the root, and the private constructor casts each
 * slot into the parent's constructor argument. With no layout variables, rebinding is just a dirty
 * flag. invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings resets it to 0.
 */
package com.peldania.component_device_share.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_device_share.R;

public class DevShareActivityManagerBindingImpl extends DevShareActivityManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Slots start at 1 because slot 0 holds the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_title, 1);
        sViewsWithIds.put(R.id.ll_shared, 2);
        sViewsWithIds.put(R.id.rv_device_shared, 3);
        sViewsWithIds.put(R.id.ll_from_shared, 4);
        sViewsWithIds.put(R.id.rv_device_from_shared, 5);
        sViewsWithIds.put(R.id.ll_no_shared, 6);
    }

    public DevShareActivityManagerBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                              @NonNull View _root) {
        // The size 7 is one root slot plus the six ids in sViewsWithIds.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    private DevShareActivityManagerBindingImpl(DataBindingComponent _bindingComponent, View
            _root,
                                               Object[] _bindings) {
        // Arguments are picked by slot rather than in sequence: llFromShared comes from slot 4,
        // llNoShared from 6, llShared from 2, rvDeviceFromShared from 5 and rvDeviceShared from 3,
        // matching the table above.
        super(_bindingComponent, _root, 0
                , (com.peldania.lib_widget.title.AppTitle) _bindings[1]
                , (android.widget.LinearLayout) _bindings[4]
                , (android.widget.LinearLayout) _bindings[6]
                , (android.widget.LinearLayout) _bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[3]
        );
        this.rootLayout = (android.widget.FrameLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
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
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
