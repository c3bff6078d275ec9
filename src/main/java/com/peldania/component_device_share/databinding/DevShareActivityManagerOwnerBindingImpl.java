/*
 * Concrete binding for dev_share_activity_manager_owner. Nine view ids get slots 1 to 9 in a
 * static table, mapBindings fills a ten-slot array from the root view, and the private constructor
 * casts each slot into the parent's fields. The layout has no variables, so the only binding state
 * is a dirty flag. invalidateAll raises it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it without changing any view.
 */
package com.peldania.component_device_share.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldania.component_device_share.R;

public class DevShareActivityManagerOwnerBindingImpl
        extends DevShareActivityManagerOwnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Begins at -1, so hasPendingBindings is true from construction. After the first
     * executeBindings it stays 0 until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.iv_device_icon, 2);
        sViewsWithIds.put(R.id.tv_device_name, 3);
        sViewsWithIds.put(R.id.tv_add_visitor, 4);
        sViewsWithIds.put(R.id.line_permission, 5);
        sViewsWithIds.put(R.id.tv_permission_setting, 6);
        sViewsWithIds.put(R.id.tv_had_share_friends, 7);
        sViewsWithIds.put(R.id.rv_friends, 8);
        sViewsWithIds.put(R.id.btn_share_stop, 9);
    }

    public DevShareActivityManagerOwnerBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                                   @NonNull View _root) {
        // Ten slots: slot 0 for the root LinearLayout plus one for each id in sViewsWithIds.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
    }

    private DevShareActivityManagerOwnerBindingImpl(DataBindingComponent _bindingComponent, View
            _root,
                                                    Object[] _bindings) {
        // Arguments are taken by slot to match the parent's parameter order. For example,
        // btnShareStop is slot 9 but comes first, and tvPermissionSetting is slot 6 but comes
        // last.
        super(_bindingComponent, _root, 0
                , (android.widget.Button) _bindings[9]
                , (android.widget.ImageView) _bindings[2]
                , (com.peldania.lib_widget.title.AppTitle) _bindings[1]
                , (android.view.View) _bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[8]
                , (android.widget.TextView) _bindings[4]
                , (android.widget.TextView) _bindings[3]
                , (android.widget.TextView) _bindings[7]
                , (android.widget.TextView) _bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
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
        // Accepts any variable id and ignores the value, since the layout declares no variables.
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
