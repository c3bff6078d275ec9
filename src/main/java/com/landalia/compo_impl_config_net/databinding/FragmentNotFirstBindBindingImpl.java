/*
 * Concrete binding for fragment_not_first_bind. Four view ids map to slots 1 to 4 of the array
 * that mapBindings fills from the root, and the private constructor passes those slots, cast to
 * their view types, to the superclass. The layout declares no variables, so setVariable and
 * onFieldChange return false and executeBindings only clears mDirtyFlags. The flag is guarded by
 * the instance lock: invalidateAll sets it to 1 and requests a rebind, and hasPendingBindings is
 * true while it is non-zero.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class FragmentNotFirstBindBindingImpl extends FragmentNotFirstBindBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices read in the private constructor; for example,
        // slot 2 must hold the title view or its cast fails.
        sViewsWithIds.put(R.id.buy_vas_btn, 1);
        sViewsWithIds.put(R.id.ctv_title, 2);
        sViewsWithIds.put(R.id.share_tv, 3);
        sViewsWithIds.put(R.id.view_device_btn, 4);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNotFirstBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are index 0 for the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentNotFirstBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after setRootTag so the binding can be reached from its root before the rebind is
        // queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
