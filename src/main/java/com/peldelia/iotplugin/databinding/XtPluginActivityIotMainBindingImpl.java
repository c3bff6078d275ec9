/*
 * Concrete binding for the IoT main layout, built in one pass: mapBindings fills a four-slot array
 * from the root and the ids in sViewsWithIds, and the private constructor casts each slot into the
 * parent's fields. No variables or observable fields exist, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear a dirty flag synchronized on this binding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginActivityIotMainBindingImpl extends XtPluginActivityIotMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here must match the indexes read in the private constructor: for example,
        // id_home_layout maps to 2, and bindings[2] becomes idHomeLayout.
        sViewsWithIds.put(R.id.id_monitor_layout, 1);
        sViewsWithIds.put(R.id.id_home_layout, 2);
        sViewsWithIds.put(R.id.view_bottom, 3);
    }

    public XtPluginActivityIotMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 for the root plus slots 1 to 3 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityIotMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[3]
            );
        // The root LinearLayout is slot 0 and also the public rootLayout field; its tag is cleared
        // before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
