/*
 * Concrete binding for the NPS layout: mapBindings collects the root LinearLayout into slot 0 and
 * the view pager into slot 1, and the private constructor casts both into the parent fields. With
 * no variables or observable fields, invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear a dirty flag under a lock on this binding.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginActivityNpsBindingImpl extends XtPluginActivityNpsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_view_pager, 1);
    }

    public XtPluginActivityNpsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityNpsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager is read from slot 1, assigned through the id_view_pager entry above, and the
        // root from slot 0.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.NoScrollViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root doubles as rlContentView, so its tag is cleared through that field before
        // setRootTag records this binding on the root.
        this.rlContentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, but this assignment runs in the
                // constructor, so a new binding reports pending work until executeBindings runs.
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
