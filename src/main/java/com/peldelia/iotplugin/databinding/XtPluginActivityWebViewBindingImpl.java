/*
 * Concrete binding for the web view screen. A static table assigns each id-carrying view a slot,
 * and the public constructor has the library walk the inflated tree into an array of that size.
 * The private constructor hands slots 1 to 8 to the parent's fields, tags the root with this
 * binding and calls invalidateAll. With no variables or observed fields, the dirty mask only
 * tracks whether the first executeBindings pass is still pending.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XtPluginActivityWebViewBindingImpl extends XtPluginActivityWebViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the indexes read in the private constructor; for example,
        // web_view goes to slot 5, which is cast to CommWebView there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tv_title, 1);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_iv_setting, 2);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.tx_reload, 3);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_iv_back, 4);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.web_view, 5);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.progress_bar, 6);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.ll_reload_prmpt, 7);
        sViewsWithIds.put(com.peldelia.iotplugin.R.id.id_load_view, 8);
    }

    public XtPluginActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root, slots 1 to 8 for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.DoorbellTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.peldelia.iotplugin.ui.webview.CommWebView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.view.View) bindings[7]
            , (com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout) bindings[8]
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

    /**
     * Returns true from construction until the first executeBindings pass.
     */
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll, which runs after this initializer
     * and lowers the value to 1; executeBindings then clears it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
