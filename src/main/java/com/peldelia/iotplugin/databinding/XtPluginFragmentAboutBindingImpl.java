/*
 * Resolves the about screen's seven id-bearing views. The static table gives each id a slot from 1
 * to 7, and mapBindings fills an eight-slot array with the root in slot 0. The private constructor
 * then casts each slot to the parent's field type in the same order. The layout has no variables
 * or observed fields, so the binding cycle only moves the dirty flag between 1 and 0.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginFragmentAboutBindingImpl extends XtPluginFragmentAboutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must line up with the indexes cast in the private constructor; changing one
        // means changing both.
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sv_plan, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sjv_refusal_terms_service, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sjv_service_terms, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.sjv_privacy_policy, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_user_experience_improvement_plan, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_plugin_version, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.iv_logo, 7);
    }

    public XtPluginFragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: one for the root and one for each of the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, since nothing here is observable.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.SwitchView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
