/*
 * Concrete binding for the add-white-list dialog layout. A static table gives five ids slots 1 to
 * 5, and the public constructor has the library collect matching views into a six-element array.
 * The private constructor casts each slot to the type the parent's field expects before passing it
 * up. It then tags the root and marks the binding dirty; with no variables, the only later state
 * change is executeBindings zeroing the mask.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginDialogAddWhiteListBindingImpl extends XtPluginDialogAddWhiteListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put must match a cast index in the private constructor: id_root_layout goes to 1 as
        // FrameLayout, vp_banner to 2 as ViewPager2, and so on to tv_use_company at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_root_layout, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.vp_banner, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_indicator_view, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_use_mine, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_use_company, 5);
    }

    public XtPluginDialogAddWhiteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private XtPluginDialogAddWhiteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (com.zhpan.indicator.IndicatorView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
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
        // Returns true for any id, including ones this layout does not define.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
