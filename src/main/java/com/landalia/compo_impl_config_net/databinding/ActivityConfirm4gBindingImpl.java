/*
 * Wires the 4G confirmation layout, whose root holds two included hint layouts, to its typed
 * fields, and keeps those child bindings in step with it. The constructor maps six slots,
 * registers both includes as contained bindings, tags the root and invalidates. Afterwards
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding first and then forward to both children, so a rebind here also rebinds the includes.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.landalia.compo_impl_config_net.R;

public class ActivityConfirm4gBindingImpl extends ActivityConfirm4gBinding {
    /**
     * Describes the includes under slot 0: hint1 goes into slot 2 and hint2 into slot 3, each with
     * its layout resource. The 6 is the total slot count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"activity_confirm_4g_hint1", "activity_confirm_4g_hint2"},
            new int[] {2, 3},
            new int[] {R.layout.activity_confirm_4g_hint1, R.layout.activity_confirm_4g_hint2});
        // The plain views take the remaining slots: 1, 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.config_cb, 1);
        sViewsWithIds.put(R.id.next_tv, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    /**
     * Nonzero means this binding itself needs a rebind; each child keeps its own flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityConfirm4gBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the checkbox at 1, the two includes at 2 and 3, and two more
        // views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityConfirm4gBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count. onFieldChange returns false for every field, so no
        // change reported through these fields causes a rebind.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (com.landalia.compo_impl_config_net.databinding.ActivityConfirm4gHint1Binding) bindings[2]
            , (com.landalia.compo_impl_config_net.databinding.ActivityConfirm4gHint2Binding) bindings[3]
            , (android.view.View) bindings[4]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Registers each include as a child of this binding, so their rebinds run as part of this
        // binding's pass.
        setContainedBinding(this.confirm4gFlow);
        setContainedBinding(this.confirm4gFragment);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 0x4 rather than 0x1; only whether the value is nonzero matters
            // here.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated before the rebind request, so their flags are already set
        // when the pass runs.
        confirm4gFlow.invalidateAll();
        confirm4gFragment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in either child also counts, so callers waiting on this binding also
        // wait for the includes.
        return confirm4gFlow.hasPendingBindings() || confirm4gFragment.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to both includes so that they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        confirm4gFlow.setLifecycleOwner(lifecycleOwner);
        confirm4gFragment.setLifecycleOwner(lifecycleOwner);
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
        // Runs after this binding's flags are cleared; the first include is rebound before the
        // second.
        executeBindingsOn(confirm4gFlow);
        executeBindingsOn(confirm4gFragment);
    }
}
