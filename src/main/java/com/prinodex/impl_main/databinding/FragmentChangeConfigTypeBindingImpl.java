/*
 * Builds the change-config-type binding by mapping the inflated tree into six slots and passing
 * slots 1 to 5 to the base class in its parameter order. The layout has no variables or observed
 * fields, so the dirty mask only records whether a pass is pending and executeBindings clears it
 * without touching any view.
 */
package com.prinodex.impl_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentChangeConfigTypeBindingImpl extends FragmentChangeConfigTypeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so slots come only from the id table below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 follow the table's order and slot 0 is the root; for example,
        // config_type_wifi maps to 3, so bindings[3] becomes the second view argument.
        sViewsWithIds.put(com.prinodex.impl_main.R.id.title_config_type, 1);
        sViewsWithIds.put(com.prinodex.impl_main.R.id.config_type_4g, 2);
        sViewsWithIds.put(com.prinodex.impl_main.R.id.config_type_wifi, 3);
        sViewsWithIds.put(com.prinodex.impl_main.R.id.ll_5g_issue, 4);
        sViewsWithIds.put(com.prinodex.impl_main.R.id.tv_confirm_change, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentChangeConfigTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChangeConfigTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no slots are observed, and onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.landalia.device_setting.tdevice.change_config_type.ConfigTypeView) bindings[2]
            , (com.landalia.device_setting.tdevice.change_config_type.ConfigTypeView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the mask becomes 0x1 and requestRebind schedules
        // one pass.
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
        // Every variable id reports true, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, any change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, because no view has a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
