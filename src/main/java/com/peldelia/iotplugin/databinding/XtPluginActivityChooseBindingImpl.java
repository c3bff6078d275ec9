/*
 * Builds the concrete choose-screen binding. mapBindings fills a 9-slot array from the root view
 * using the id table, and the private constructor casts slots 1 to 8 into the superclass fields. A
 * single dirty flag tracks whether a rebind is pending: invalidateAll sets it to 1 and schedules a
 * rebind, and executeBindings clears it. Because the layout has no variables, setVariable and
 * onFieldChange change nothing.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginActivityChooseBindingImpl extends XtPluginActivityChooseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 8 are the indices that the private constructor reads, with slot 0
        // being the root. For example, id_del_tv at 8 becomes the last superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_rv, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_content_layout, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_choose_tv, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_choose_iv, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_del_iv, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.img_download, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_download, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_del_tv, 8);
    }

    public XtPluginActivityChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the 8 tagged views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Runs after the root's tag is cleared, and attaches this binding to the root so later
        // lookups on that view return this instance.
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
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
