/*
 * Binds an inflated layout that contains one included layout and keeps the included binding in
 * step with this one. The constructor maps views and the include, links lRule as a contained
 * binding, tags the root and invalidates both bindings. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on lRule, and this class's own pass only
 * clears mDirtyFlags.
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

public class FragmentWorkMode2BindingImpl extends FragmentWorkMode2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the bindings array. setIncludes says the root (index 0) contains
        // layout_auto_workmode_rule, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_auto_workmode_rule"},
            new int[] {1},
            new int[] {R.layout.layout_auto_workmode_rule});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_workmode_type_change, 2);
        sViewsWithIds.put(R.id.rv_work_mode2, 3);
        sViewsWithIds.put(R.id.sv_switch, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWorkMode2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the include at 1, and the ids at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentWorkMode2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared here, yet onFieldChange still returns false for it.
        super(bindingComponent, root, 1
            , (com.prinodex.impl_main.databinding.LayoutAutoWorkmodeRuleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.landalia.switch_view.SwitchView) bindings[4]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Makes lRule a child of this binding, so its rebinding is handled as part of this
        // binding's pass rather than on its own.
        setContainedBinding(this.lRule);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is this class's only flag; the included binding is invalidated separately right
            // after.
            mDirtyFlags = 0x2L;
        }
        lRule.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still true when only lRule has work pending.
        return lRule.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lRule.setLifecycleOwner(lifecycleOwner);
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
        // Runs after this binding's flags are cleared, so lRule's pending work completes within
        // the same pass.
        executeBindingsOn(lRule);
    }
}
