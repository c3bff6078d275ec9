/*
 * Concrete binding for activity_choose_link_type, made of two child bindings for included
 * layout_config_type blocks and one title view. mapBindings fills a four-slot array, using
 * sIncludes for the children at slots 1 and 2 and sViewsWithIds for the title at slot 3. Each
 * method that acts on the whole tree forwards to both children, because they keep their own state.
 * These are invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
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

public class ActivityChooseLinkTypeBindingImpl extends ActivityChooseLinkTypeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, includes 1 and 2, title 3. The 0 passed to setIncludes names the
        // root slot as the parent of both includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_config_type", "layout_config_type"},
            new int[] {1, 2},
            new int[] {R.layout.layout_config_type, R.layout.layout_config_type});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_title, 3);
    }
    /**
     * Starts all ones, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChooseLinkTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 matches the IncludedLayouts size given above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityChooseLinkTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2; the invalidate-all flag 0x4 is 1 << 2, the bit just above
        // those two slots.
        super(bindingComponent, root, 2
            , (com.landalia.compo_impl_config_net.databinding.LayoutConfigTypeBinding) bindings[1]
            , (com.landalia.compo_impl_config_net.databinding.LayoutConfigTypeBinding) bindings[2]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Makes both children route their rebind requests through this binding.
        setContainedBinding(this.layoutConfigBy4g);
        setContainedBinding(this.layoutConfigByWifi);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Children hold separate dirty flags, so each is invalidated explicitly.
        layoutConfigBy4g.invalidateAll();
        layoutConfigByWifi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean. Returns true if either child still has work,
        // checking layoutConfigBy4g first.
        return layoutConfigBy4g.hasPendingBindings() || layoutConfigByWifi.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base call sets the owner for this binding only; each child is given the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutConfigBy4g.setLifecycleOwner(lifecycleOwner);
        layoutConfigByWifi.setLifecycleOwner(lifecycleOwner);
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
        // Flushes each child's pending bindings as part of this binding's pass. Without these
        // calls, the children's first bind would not run through the parent.
        executeBindingsOn(layoutConfigBy4g);
        executeBindingsOn(layoutConfigByWifi);
    }
}
