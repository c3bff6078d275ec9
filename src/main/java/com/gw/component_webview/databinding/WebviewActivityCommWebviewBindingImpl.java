/*
 * Concrete binding for webview_activity_comm_webview, a layout with no variables or expressions.
 * The constructor walks the inflated tree once with mapBindings and fills a three-slot array: slot
 * 0 is the root LinearLayout, and slots 1 and 2 come from sViewsWithIds. The dirty-flag methods
 * share mDirtyFlags under the object's lock. executeBindings does nothing but clear that flag.
 */
package com.gw.component_webview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.component_webview.R;

public class WebviewActivityCommWebviewBindingImpl extends WebviewActivityCommWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These indices must match the bindings[] casts in the private constructor: app_title goes
        // to slot 1 and cwv_webview to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_title, 1);
        sViewsWithIds.put(R.id.cwv_webview, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public WebviewActivityCommWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebviewActivityCommWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldania.lib_widget.title.AppTitle) bindings[1]
            , (com.peldania.widget_webview.webview.CommonWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that the mapper matched, then setRootTag stores this binding on
        // the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, so hasPendingBindings reports true until
                // executeBindings resets it.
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
        // Accepts any id and value and reports success without storing anything.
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
