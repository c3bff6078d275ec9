/*
 * Concrete binding for activity_auto_connect_dev_wifi that finds its six views once and never
 * updates them from data. The public constructor has mapBindings fill a seven-slot array by id.
 * The private one casts slots 1 to 6 into the base class, tags the root and requests a first
 * rebind. hasPendingBindings and executeBindings share one dirty flag under this object's lock.
 * With no variables or observed fields, a rebind only clears it.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class ActivityAutoConnectDevWifiBindingImpl extends ActivityAutoConnectDevWifiBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot, and the casts in the private constructor depend on these
        // numbers. For example, tv_title at slot 6 becomes tvTitle, the last argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aivDevImg, 1);
        sViewsWithIds.put(R.id.ll_retry, 2);
        sViewsWithIds.put(R.id.tv_connect_tip, 3);
        sViewsWithIds.put(R.id.tv_retry, 4);
        sViewsWithIds.put(R.id.tv_search_wifi, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
    }
    /**
     * Set to all ones so the binding counts as pending from the start; invalidateAll replaces this
     * with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAutoConnectDevWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAutoConnectDevWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Keys this binding on the root view, so lookups on that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, since it has no local fields.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock matches invalidateAll's, so a concurrent invalidation is not torn.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
