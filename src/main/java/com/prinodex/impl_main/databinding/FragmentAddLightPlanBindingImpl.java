/*
 * Builds the fragment_add_light_plan binding, including the nested binding for the layout_title
 * include. mapBindings fills six slots: the root, four id views, and, at slot 5, the binding of
 * the inflated include. The constructor registers that child with setContainedBinding. After that,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all pass through to
 * title, so the child is invalidated, checked, given the owner and bound together with the parent.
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

public class FragmentAddLightPlanBindingImpl extends FragmentAddLightPlanBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits directly under slot 0, the root, and its binding, built from the
        // layout_title resource, goes into slot 5.
        sIncludes.setIncludes(0, new String[] {"layout_title"},
            new int[] {5},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_close, 1);
        sViewsWithIds.put(R.id.cb_open, 2);
        sViewsWithIds.put(R.id.picker_hour, 3);
        sViewsWithIds.put(R.id.picker_min, 4);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddLightPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentAddLightPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (com.aigestudio.wheelpicker.WheelPicker) bindings[3]
            , (com.aigestudio.wheelpicker.WheelPicker) bindings[4]
            , (com.prinodex.impl_main.databinding.LayoutTitleBinding) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Links title to this binding as its parent before any bind pass is scheduled.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) marks a full rebind; bit 0 is left clear.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind reaches the included title layout.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in title counts as pending for the parent, even when this binding's own
        // flag is zero.
        return title.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle as the parent.
        title.setLifecycleOwner(lifecycleOwner);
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
        // Runs title's pending bindings as part of this pass, after the parent's own flag is
        // cleared.
        executeBindingsOn(title);
    }
}
