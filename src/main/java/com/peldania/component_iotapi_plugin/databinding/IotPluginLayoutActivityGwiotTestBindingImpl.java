/*
 * Finds the gwiot test activity layout's views and hands them to the abstract parent. A static id
 * table gives each view with an id a slot. The public constructor collects the root plus five
 * views into a six-slot array, and the private one casts each slot into the parent's fields. The
 * layout binds no variables or observable fields, so the dirty flag only records whether a rebind
 * is pending, and executeBindings just clears it.
 */
package com.peldania.component_iotapi_plugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldania.component_iotapi_plugin.R;

public class IotPluginLayoutActivityGwiotTestBindingImpl extends IotPluginLayoutActivityGwiotTestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example, R.id.fl_test_area maps
        // to 4, which the private constructor casts to FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_title, 1);
        sViewsWithIds.put(R.id.half_way_guideline, 2);
        sViewsWithIds.put(R.id.rv_test_items, 3);
        sViewsWithIds.put(R.id.fl_test_area, 4);
        sViewsWithIds.put(R.id.tv_invite_url, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IotPluginLayoutActivityGwiotTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 holds the root LinearLayout and slots 1 to 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IotPluginLayoutActivityGwiotTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldania.lib_widget.title.AppTitle) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be recovered from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
