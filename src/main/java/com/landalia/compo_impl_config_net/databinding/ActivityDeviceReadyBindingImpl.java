/*
 * Binds the device-ready screen's layout to typed view fields. A static table maps view ids and
 * three included layouts to slots in a 14-entry array; mapBindings fills that array from the
 * inflated tree, and the private constructor hands it to the parent. No variables or observed
 * fields are declared, so the binding work is limited to one dirty bit. Invalidation, pending
 * checks, the lifecycle owner and execution are all passed on to the three included step bindings.
 * The public constructor ends by calling invalidateAll, which schedules the first rebind.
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

public class ActivityDeviceReadyBindingImpl extends ActivityDeviceReadyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: slot 0 is the root, slots 1–4 and 8–13 are views with ids, and slots 5–7
        // hold the included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The includes are registered on slot 0, the root. Each included layout becomes a child
        // binding stored in slot 5, 6 or 7, in the same order as the name and layout arrays.
        sIncludes.setIncludes(0, new String[] {"layout_battery_dev_ready_first_step", "layout_plugged_dev_ready_first_step", "layout_dev_ready_second_step"},
            new int[] {5, 6, 7},
            new int[] {R.layout.layout_battery_dev_ready_first_step, R.layout.layout_plugged_dev_ready_first_step, R.layout.layout_dev_ready_second_step});
        // Each id maps to its array slot, and these numbers must match the indexes cast in the
        // private constructor. For example, next_tv goes to slot 9 and is read back as
        // bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_first_step, 1);
        sViewsWithIds.put(R.id.config_cb, 2);
        sViewsWithIds.put(R.id.dev_ready_type_title, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.ll_confirm, 8);
        sViewsWithIds.put(R.id.next_tv, 9);
        sViewsWithIds.put(R.id.tl_title, 10);
        sViewsWithIds.put(R.id.tv_hint, 11);
        sViewsWithIds.put(R.id.tv_issue, 12);
        sViewsWithIds.put(R.id.tv_not_dudu, 13);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDeviceReadyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the slot array. The count 14 must be the
        // highest slot (13) plus one, or reading bindings[13] would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityDeviceReadyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots are passed to the parent, one for each included binding. That is
        // why invalidateAll sets bit 0x8 rather than 0x1; onFieldChange still ignores every
        // change.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (com.landalia.compo_impl_confignet.view.DevReadyTypeTitle) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.landalia.compo_impl_config_net.databinding.LayoutBatteryDevReadyFirstStepBinding) bindings[5]
            , (com.landalia.compo_impl_config_net.databinding.LayoutPluggedDevReadyFirstStepBinding) bindings[6]
            , (com.landalia.compo_impl_config_net.databinding.LayoutDevReadySecondStepBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the three children as contained bindings so this binding can drive them.
        // invalidateAll, called just below, dereferences these fields, so they must already be set
        // here.
        setContainedBinding(this.layoutBatteryStep);
        setContainedBinding(this.layoutPluggedStep);
        setContainedBinding(this.layoutReadySecondStep);
        // Tags the root with this binding, so a later bind on the same view finds it instead of
        // mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with bit 0x8 alone under the lock, dropping any stale bits. Each
        // child is then invalidated, so one call marks the whole tree dirty.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        layoutBatteryStep.invalidateAll();
        layoutPluggedStep.invalidateAll();
        layoutReadySecondStep.invalidateAll();
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear. It returns true if any of the
        // three children still has work.
        return layoutBatteryStep.hasPendingBindings() || layoutPluggedStep.hasPendingBindings() || layoutReadySecondStep.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to each child, so they observe lifecycle-bound data with it too.
        layoutBatteryStep.setLifecycleOwner(lifecycleOwner);
        layoutPluggedStep.setLifecycleOwner(lifecycleOwner);
        layoutReadySecondStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the children run, so an invalidateAll arriving during
            // their execution leaves a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in turn: battery step, then plugged step, then second
        // step.
        executeBindingsOn(layoutBatteryStep);
        executeBindingsOn(layoutPluggedStep);
        executeBindingsOn(layoutReadySecondStep);
    }
}
