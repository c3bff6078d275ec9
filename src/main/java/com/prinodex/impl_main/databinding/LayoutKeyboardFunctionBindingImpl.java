/*
 * Concrete binding for the keyboard function layout, which wires one included search layout as a
 * child binding alongside ten plain views. Two static tables tell the library where each id goes
 * and where the include's binding goes. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's own flag word or owner and then reach iisSearch. The
 * layout has no variables, so the only per-instance state here is that flag word, guarded by the
 * instance lock.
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

public class LayoutKeyboardFunctionBindingImpl extends LayoutKeyboardFunctionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root plus 11 children, one of which holds the include's binding
        // instead of a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Under the root (slot 0), the include named layout_iis_search is inflated from
        // R.layout.layout_iis_search and stored in slot 6. That is why the id table below skips 6
        // and the constructor casts bindings[6] to LayoutIisSearchBinding.
        sIncludes.setIncludes(0, new String[] {"layout_iis_search"},
            new int[] {6},
            new int[] {R.layout.layout_iis_search});
        // Ids take slots 1 to 5 and 7 to 11, because slot 6 belongs to the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_date, 1);
        sViewsWithIds.put(R.id.cl_function, 2);
        sViewsWithIds.put(R.id.cl_rv_type, 3);
        sViewsWithIds.put(R.id.event_scroll, 4);
        sViewsWithIds.put(R.id.fl_type, 5);
        sViewsWithIds.put(R.id.iv_show_more, 7);
        sViewsWithIds.put(R.id.rv_date, 8);
        sViewsWithIds.put(R.id.tv_center_tip, 9);
        sViewsWithIds.put(R.id.tv_filter_date, 10);
        sViewsWithIds.put(R.id.view_line, 11);
    }
    /**
     * All bits set, so the binding is pending from the start, before invalidateAll narrows the
     * word.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutKeyboardFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutKeyboardFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, unlike the layouts here without includes, which pass
        // 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview) bindings[4]
            , (com.landalia.widget_event_type_view.EventTypeView) bindings[5]
            , (com.prinodex.impl_main.databinding.LayoutIisSearchBinding) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.landalia.widget_common.date_recycle.DateScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Registers this binding as the child's container, so a rebind requested by the search
        // binding is routed through this one instead of being scheduled separately.
        setContainedBinding(this.iisSearch);
        // Stores this binding on the root view, so a later bind on that view returns this
        // instance.
        setRootTag(root);
        // Runs after setContainedBinding, so the child's invalidate already reports to this
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 0x1: with one local field declared, the full-rebind marker
            // sits one bit higher than in the layouts here that declare none.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so both bindings rebind on the next pass.
        iisSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's own flags are clear, it still counts as pending if the search
        // binding has work, so callers wait for both.
        return iisSearch.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout uses the same lifecycle owner as this binding.
        iisSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registered field drives any expression here, so a change never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's own flags first, then lets the child run its pending bindings.
        // This binding itself has nothing to write into views.
        executeBindingsOn(iisSearch);
    }
}
