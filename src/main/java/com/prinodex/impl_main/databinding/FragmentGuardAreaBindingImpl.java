/*
 * Concrete binding for fragment_guard_area that finds three views by id and two included layouts,
 * each with its own child binding. Invalidation, the pending check, execution and lifecycle owner
 * changes are all forwarded to both children, land before por each time, so the three bindings
 * refresh together. No variables or observed fields exist, so executing only clears flags and runs
 * the children.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prinodex.impl_main.R;

public class FragmentGuardAreaBindingImpl extends FragmentGuardAreaBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit under the root (slot 0) and fill slots 2 and 3 of the six-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_alert_area_land", "layout_alert_area_por"},
            new int[] {2, 3},
            new int[] {R.layout.layout_alert_area_land, R.layout.layout_alert_area_por});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_guard_area, 1);
        sViewsWithIds.put(R.id.scroll_guard, 4);
        sViewsWithIds.put(R.id.title_alert_area, 5);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGuardAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentGuardAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding, place the invalidateAll bit at 0x4.
        super(bindingComponent, root, 2
            , (com.landalia.device_setting.tdevice.alertarea.GuardAreaLayout) bindings[1]
            , (com.prinodex.impl_main.databinding.LayoutAlertAreaLandBinding) bindings[2]
            , (com.prinodex.impl_main.databinding.LayoutAlertAreaPorBinding) bindings[3]
            , (com.landalia.widget_common.scroll.GwScrollView) bindings[4]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Both children are registered so that their rebind requests are routed through this
        // binding.
        setContainedBinding(this.layoutLand);
        setContainedBinding(this.layoutPor);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Resets each child, so a full invalidate also reaches the views inside the two included
        // layouts.
        layoutLand.invalidateAll();
        layoutPor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits: if the land binding has pending work, the por binding is not asked.
        return layoutLand.hasPendingBindings() || layoutPor.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutLand.setLifecycleOwner(lifecycleOwner);
        layoutPor.setLifecycleOwner(lifecycleOwner);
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
        // Children run after this binding's own flags are cleared, land first and then por.
        executeBindingsOn(layoutLand);
        executeBindingsOn(layoutPor);
    }
}
