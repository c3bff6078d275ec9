/*
 * Builds the concrete binding for dev_share_activity. A static table assigns slots to the title
 * and frame views, the library walks the view tree to fill a three-slot array, and the private
 * constructor casts those slots into the parent's fields. The layout declares no variables, so the
 * bind cycle only tracks a single dirty flag. invalidateAll raises it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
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

public class DevShareActivityBindingImpl extends DevShareActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts nonzero, so a fresh instance counts as having pending bindings even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps view ids to slots in the array filled by mapBindings; slot 0 is kept for the root
        // LinearLayout and is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_title, 1);
        sViewsWithIds.put(R.id.fragment_layout, 2);
    }

    public DevShareActivityBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                       @NonNull View _root) {
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private DevShareActivityBindingImpl(DataBindingComponent _bindingComponent, View
            _root,
                                        Object[] _bindings) {
        super(_bindingComponent, _root, 0
                , (com.peldania.lib_widget.title.AppTitle) _bindings[1]
                , (android.widget.FrameLayout) _bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then ties this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Queues the first rebind, so executeBindings runs once and the dirty flag drops from 1 to
        // 0.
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
