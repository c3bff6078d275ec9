/*
 * Concrete binding for activity_choose_config_type that owns three child bindings for included
 * layout_config_type blocks alongside four plain views. sIncludes tells mapBindings to bind the
 * includes into slots 4 to 6, while sViewsWithIds places the cards and title into slots 1, 2, 3
 * and 7. After construction, every call that reaches the whole tree fans out to the children.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each visit all three,
 * so a new include must be added to each of them.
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

public class ActivityChooseConfigTypeBindingImpl extends ActivityChooseConfigTypeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: root 0, cards 1 to 3, includes 4 to 6, title 7. The 0 passed to setIncludes
        // names the root slot as the parent of all three includes. Their slot numbers 4, 5 and 6
        // must match the casts of layoutBleConfig, layoutLineConfig and layoutWifiConfig.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_config_type", "layout_config_type", "layout_config_type"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_config_type, R.layout.layout_config_type, R.layout.layout_config_type});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_config_by_ble, 1);
        sViewsWithIds.put(R.id.card_config_by_line, 2);
        sViewsWithIds.put(R.id.card_config_by_wifi, 3);
        sViewsWithIds.put(R.id.tv_title, 7);
    }
    /**
     * Starts all ones, so the binding is pending before invalidateAll sets its own bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChooseConfigTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 matches the IncludedLayouts size; both count the root, three cards, three includes
        // and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityChooseConfigTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count given to ViewDataBinding, which sizes its local field slots.
        // The flag 0x8 used by invalidateAll is 1 << 3, the first bit above those slots.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (com.landalia.compo_impl_config_net.databinding.LayoutConfigTypeBinding) bindings[4]
            , (com.landalia.compo_impl_config_net.databinding.LayoutConfigTypeBinding) bindings[5]
            , (com.landalia.compo_impl_config_net.databinding.LayoutConfigTypeBinding) bindings[6]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Marks each child as contained by this binding, so the children's own rebind requests go
        // through this parent instead of being scheduled separately.
        setContainedBinding(this.layoutBleConfig);
        setContainedBinding(this.layoutLineConfig);
        setContainedBinding(this.layoutWifiConfig);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set; the three lower bits stay clear because onFieldChange never
            // sets them.
            mDirtyFlags = 0x8L;
        }
        // Children keep their own dirty flags, so each must be invalidated for invalidateAll to
        // cover the whole tree.
        layoutBleConfig.invalidateAll();
        layoutLineConfig.invalidateAll();
        layoutWifiConfig.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean. Pending work in any child still counts, and the
        // checks stop at the first child that reports true.
        return layoutBleConfig.hasPendingBindings() || layoutLineConfig.hasPendingBindings() || layoutWifiConfig.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base call sets the owner for this binding only; each child is given the same owner
        // here.
        super.setLifecycleOwner(lifecycleOwner);
        layoutBleConfig.setLifecycleOwner(lifecycleOwner);
        layoutLineConfig.setLifecycleOwner(lifecycleOwner);
        layoutWifiConfig.setLifecycleOwner(lifecycleOwner);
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
        // executeBindingsOn runs a child's pending bindings as part of this pass. Without these
        // calls, the children's flags set by invalidateAll would never be flushed through this
        // parent.
        executeBindingsOn(layoutBleConfig);
        executeBindingsOn(layoutLineConfig);
        executeBindingsOn(layoutWifiConfig);
    }
}
