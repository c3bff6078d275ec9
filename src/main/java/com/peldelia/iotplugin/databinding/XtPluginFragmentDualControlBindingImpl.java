/*
 * Binds the dual-control fragment's views to typed fields, with no data variables involved. The
 * public constructor has mapBindings fill a three-slot array with the root in slot 0 and the two
 * id-mapped views in slots 1 and 2. The private constructor then passes those slots to the base
 * class and marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under this object's lock, and execution only clears it.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.main.dual_control.widget.PageView;

public class XtPluginFragmentDualControlBindingImpl extends XtPluginFragmentDualControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is taken by the root, so layout_pageview lands in slot 1 and page_layout in slot
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_pageview, 1);
        sViewsWithIds.put(R.id.page_layout, 2);
    }

    public XtPluginFragmentDualControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array for the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private XtPluginFragmentDualControlBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: slot 1
        // comes first and the root in slot 0 comes second.
        super(bindingComponent, root, 0
            , (PageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            );
        // The tag on llControl is cleared first, and then the root is tagged with this binding so
        // the binding can be found again from the view.
        this.llControl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the value 1 replaces the all-ones starting value, and requestRebind runs
                // only after the lock is released.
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
            // Nothing is bound to data, so executing only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
