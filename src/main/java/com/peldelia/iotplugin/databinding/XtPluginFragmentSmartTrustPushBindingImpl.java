/*
 * Concrete binding for the smart trust push layout, with no variables or expressions. Its
 * lifecycle is therefore a single dirty flag that is set in invalidateAll and cleared in
 * executeBindings. The constructor fills a five-slot array through mapBindings, using the static
 * id table. It then casts slots 1 to 4 into the parent's fields and clears the root LinearLayout's
 * tag before registering itself on root.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentSmartTrustPushBindingImpl extends XtPluginFragmentSmartTrustPushBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set means pending until the constructor's invalidateAll call reduces the value to
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the views in the layout: choose_all 1, event_view 2,
        // choose_unknow 3, choose_close 4, with slot 0 for the root. That gives the count of 5
        // below.
        sViewsWithIds.put(R.id.choose_all, 1);
        sViewsWithIds.put(R.id.event_view, 2);
        sViewsWithIds.put(R.id.choose_unknow, 3);
        sViewsWithIds.put(R.id.choose_close, 4);
    }

    public XtPluginFragmentSmartTrustPushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentSmartTrustPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the parent's argument order: bindings[1] is chooseAll, [4] is
        // chooseClose, [3] is chooseUnknow and [2] is eventView. A cast fails if the layout puts a
        // different view type at that id.
        super(bindingComponent, root, 0
            , (com.peldelia.iotplugin.ui.widget.SettingChooseContentView) bindings[1]
            , (com.peldelia.iotplugin.ui.widget.SettingChooseContentView) bindings[4]
            , (com.peldelia.iotplugin.ui.widget.SettingChooseContentView) bindings[3]
            , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, and setting it makes hasPendingBindings true until the
                // next executeBindings.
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
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change is ever observed.
        return false;
    }
}
