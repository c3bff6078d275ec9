/*
 * Wraps the RSSI screen's inflated view tree in a binding object. The static id table tells
 * mapBindings which array slot each view with an id goes into. The private constructor then casts
 * those slots into the superclass fields. A dirty-flag word, guarded by the object's lock, records
 * whether a rebind is pending. With no variables or observed fields, executeBindings only clears
 * that flag and never touches a view.
 */
package com.prinodex.impl_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinodex.impl_main.R;

public class FragmentRssiBindingImpl extends FragmentRssiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 2 because slot 0 holds the root layout and slot 1 holds the view found by
        // its tag rather than its id. For example, R.id.lc_rssi_chart is stored at 13, which the
        // constructor casts to LineChartView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cl_tab, 3);
        sViewsWithIds.put(R.id.cl_hour_layout, 4);
        sViewsWithIds.put(R.id.tv_sys_msg, 5);
        sViewsWithIds.put(R.id.view_system_line, 6);
        sViewsWithIds.put(R.id.cl_week_layout, 7);
        sViewsWithIds.put(R.id.tv_active_msg, 8);
        sViewsWithIds.put(R.id.view_active_line, 9);
        sViewsWithIds.put(R.id.tv_current_state, 10);
        sViewsWithIds.put(R.id.cl_rssi_layout, 11);
        sViewsWithIds.put(R.id.tv_rssi_title, 12);
        sViewsWithIds.put(R.id.lc_rssi_chart, 13);
        sViewsWithIds.put(R.id.cl_test_rssi_layout, 14);
        sViewsWithIds.put(R.id.tv_rssi_hint, 15);
        sViewsWithIds.put(R.id.iv_rssi_loading, 16);
        sViewsWithIds.put(R.id.tv_rssi, 17);
        sViewsWithIds.put(R.id.tv_test_time, 18);
        sViewsWithIds.put(R.id.tv_rssi_test, 19);
        sViewsWithIds.put(R.id.cl_network_error, 20);
        sViewsWithIds.put(R.id.lv_network_error, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentRssiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: one slot for the root, one for the tagged view, and the 20 id
        // entries numbered 2 through 21. The length must stay above the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentRssiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing is observed, which is why onFieldChange can
        // return false. The casts follow the superclass constructor's parameter order, not slot
        // order, so each index must match the view that parameter names.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.landalia.device_setting.tdevice.view.LineChartView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            );
        // Clears the tags used to locate these two views while mapping; setRootTag then records
        // this binding on the root view.
        this.clRssiChart.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, narrows the flags to bit 0 and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; any nonzero value counts as pending in
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so scheduling the rebind does not hold this
        // object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without keeping the value, so no variable ever reaches the
        // views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind: no view is updated here, and
            // hasPendingBindings returns false after the first pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set; the constructor's call to invalidateAll replaces this with 0x1
     * before the object is used.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
