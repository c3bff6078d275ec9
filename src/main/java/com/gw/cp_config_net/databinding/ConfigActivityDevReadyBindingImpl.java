/*
 * Concrete binding for the dev-ready layout. mapBindings locates the root plus five views by id,
 * and the constructor hands them to the abstract parent. A dirty flag then drives the rebind
 * cycle. No variables or observed fields are bound, so executeBindings only clears the flag and
 * setVariable stores nothing.
 */
package com.gw.cp_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gw.cp_config_net.R;

public class ConfigActivityDevReadyBindingImpl extends ConfigActivityDevReadyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array filled by mapBindings. Slot 0 is the root, so
        // ids start at 1; for example R.id.v_status_bar maps to 1, and bindings[1] becomes the
        // vStatusBar argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_status_bar, 1);
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.pb_load_progress, 3);
        sViewsWithIds.put(R.id.view_web, 4);
        sViewsWithIds.put(R.id.v_navigator, 5);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    
    /**
     * The count of 6 is the root slot plus the five mapped ids. It must reach past the highest
     * index in sViewsWithIds so that every mapped view has a slot.
     */
    public ConfigActivityDevReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfigActivityDevReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds rather than the parameter order, so vNavigator comes from
        // slot 5 and vStatusBar from slot 1. Passing 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.peldania.lib_widget.immersive.RooqooImmersiveView) bindings[5]
            , (com.peldania.lib_widget.immersive.RooqooImmersiveView) bindings[1]
            , (com.peldania.widget_webview.webview.CommonWebView) bindings[4]
            );
        // The root is itself the clParent field, so its layout tag is cleared through that field
        // before setRootTag records this binding on the root.
        this.clParent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1L is in use. Once it is set, hasPendingBindings reports true until
                // executeBindings resets the flag to 0.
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

    /**
     * No variable is held, so the value is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to push into the views, so this only clears the flag. It does so under the
     * same monitor that invalidateAll and hasPendingBindings use.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
