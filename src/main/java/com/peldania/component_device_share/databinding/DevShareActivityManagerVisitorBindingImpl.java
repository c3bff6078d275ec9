/*
 * Concrete binding for dev_share_activity_manager_visitor. A static table gives five view ids
 * slots 1 to 5, and mapBindings fills a six-slot array from the root. The private constructor
 * casts those slots into the parent's fields, then links the binding to the root and requests a
 * first rebind. Without layout variables, rebinding only clears a dirty flag: invalidateAll sets
 * it to 1, hasPendingBindings checks that it is nonzero, and executeBindings resets it to 0.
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

public class DevShareActivityManagerVisitorBindingImpl
        extends DevShareActivityManagerVisitorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is not listed here; the constructor reads the root LinearLayout from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.iv_device_img, 2);
        sViewsWithIds.put(R.id.tv_device_name, 3);
        sViewsWithIds.put(R.id.tv_owner_info, 4);
        sViewsWithIds.put(R.id.btn_delete_dev, 5);
    }

    public DevShareActivityManagerVisitorBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                                     @NonNull View _root) {
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private DevShareActivityManagerVisitorBindingImpl(DataBindingComponent _bindingComponent, View
            _root,
                                                      Object[] _bindings) {
        // Slots are picked to fit the parent's parameter order: btnDeleteDev is slot 5,
        // ivDeviceImg 2, layoutTitle 1, tvDeviceName 3 and tvOwnerInfo 4.
        super(_bindingComponent, _root, 0
                , (android.widget.Button) _bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) _bindings[2]
                , (com.peldania.lib_widget.title.AppTitle) _bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) _bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) _bindings[4]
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
        // Any id is reported as accepted and the value is dropped, because the layout defines no
        // variables.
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
