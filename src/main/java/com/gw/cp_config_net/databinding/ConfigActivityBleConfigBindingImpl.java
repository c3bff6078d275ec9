/*
 * Concrete binding for config_activity_ble_config that resolves each view once and holds no bound
 * variables. A static table pairs each view id with a slot in the array that
 * ViewDataBinding.mapBindings fills while walking the view tree. The private constructor then
 * casts each slot to the view type the parent constructor expects. executeBindings has no views to
 * update, so the synchronized flag methods only track whether a rebind is pending.
 */
package com.gw.cp_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gw.cp_config_net.R;
import com.peldania.lib_widget.title.WidgetCommonTitleView;

public class ConfigActivityBleConfigBindingImpl extends ConfigActivityBleConfigBinding {
    /**
     * A null value means this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits guarded by this object's lock. A nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Keys are view ids and values are slots in the mapBindings array; slot 0 is reserved for
        // the root, so ids start at 1. For example, btn_scan_again maps to 17, and the private
        // constructor reads objArr[17] as the Button.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.layout_scan, 2);
        sViewsWithIds.put(R.id.lottie_scan, 3);
        sViewsWithIds.put(R.id.tv_state, 4);
        sViewsWithIds.put(R.id.tv_notice, 5);
        sViewsWithIds.put(R.id.rv_ble_devices, 6);
        sViewsWithIds.put(R.id.layout_ble_close, 7);
        sViewsWithIds.put(R.id.img_ble_setting, 8);
        sViewsWithIds.put(R.id.tv_ble_setting, 9);
        sViewsWithIds.put(R.id.layout_location_close, 10);
        sViewsWithIds.put(R.id.img_location_setting, 11);
        sViewsWithIds.put(R.id.tv_location_setting, 12);
        sViewsWithIds.put(R.id.layout_no_dev, 13);
        sViewsWithIds.put(R.id.img_no_dev, 14);
        sViewsWithIds.put(R.id.tv_notice_title, 15);
        sViewsWithIds.put(R.id.tv_notice_content, 16);
        sViewsWithIds.put(R.id.btn_scan_again, 17);
    }

    public ConfigActivityBleConfigBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 18 slots cover the root at index 0 plus the 17 ids in the table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Marks the binding dirty before calling requestRebind, so hasPendingBindings reports true
        // until executeBindings runs.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id without storing the value, and reports it as handled.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    private ConfigActivityBleConfigBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot indexes come from the static table. For example, the first view argument is
        // objArr[17], which holds btn_scan_again, and the last is objArr[4], which holds tv_state.
        super(dataBindingComponent, view, 0, (Button) objArr[17], (AppCompatImageView) objArr[8], (AppCompatImageView) objArr[11], (AppCompatImageView) objArr[14], (LinearLayoutCompat) objArr[7], (LinearLayoutCompat) objArr[10], (ConstraintLayout) objArr[13], (LinearLayoutCompat) objArr[2], (WidgetCommonTitleView) objArr[1], (LottieAnimationView) objArr[3], (RecyclerView) objArr[6], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[12], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[16], (AppCompatTextView) objArr[15], (AppCompatTextView) objArr[4]);
        // Sets all bits; invalidateAll below replaces this value with 1 and schedules the first
        // pass.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag, then setRootTag stores this binding on the view so later bind
        // calls on the same root find it.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
