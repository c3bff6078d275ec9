/*
 * Concrete binding for the title-center layout. It walks the inflated tree once to collect
 * fourteen views by id plus the root, then passes them to the parent constructor by slot number.
 * No variables or observable fields exist, so the dirty flag only tracks whether a rebind is
 * pending, and executeBindings clears it without touching any view. Construction maps views, frees
 * the root tag, tags the root with this binding, then queues the first rebind.
 */
package com.landalia.impl_monitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.impl_monitor.R;

public class LayoutTitleCenterBindingImpl extends LayoutTitleCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 14 view ids to slots 1 through 14; slot 0 is kept for the root, which gives the array
     * size of 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_device_name, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.rv_device_icon, 3);
        sViewsWithIds.put(R.id.iv_down, 4);
        sViewsWithIds.put(R.id.tv_event_title, 5);
        sViewsWithIds.put(R.id.cl_bottom, 6);
        sViewsWithIds.put(R.id.iv_single, 7);
        sViewsWithIds.put(R.id.ll_signal_speed, 8);
        sViewsWithIds.put(R.id.tv_speed, 9);
        sViewsWithIds.put(R.id.tv_kb, 10);
        sViewsWithIds.put(R.id.tv_watch_speed, 11);
        sViewsWithIds.put(R.id.battery_view, 12);
        sViewsWithIds.put(R.id.tv_battery, 13);
        sViewsWithIds.put(R.id.iv_work_mode, 14);
    }

    public LayoutTitleCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size smaller than 15 would leave no room for slot 14, the work-mode image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutTitleCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the slot numbers above: R.id.iv_work_mode is slot 14 and becomes
        // ivWorkMode, and bindings[0], the root, becomes clTitle.
        super(bindingComponent, root, 0
            , (com.landalia.widget_battery.BatteryStateView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (com.landalia.widget_common.recycleview.NoClickRecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Clears the plain tag read during mapping; setRootTag then stores this binding on the
        // root under its own key.
        this.clTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because nothing is bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use when they write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole rebind; no bound expressions exist to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
