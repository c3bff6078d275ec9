/*
 * Maps the 37 id'd views of the smart guard fragment layout onto the fields of
 * FragmentSmartGuardBinding, with no variables or binding expressions. A static id-to-slot table
 * drives a single mapBindings walk over the view tree, and the private constructor casts each slot
 * to its declared type in parameter order. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty flag word under this object's lock, and it only records whether a pass is
 * pending.
 */
package com.landalia.compo_impl_cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_cloud.R;

public class FragmentSmartGuardBindingImpl extends FragmentSmartGuardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the parent constructor's parameter order, 1 through 37, with 0 reserved for
        // the root. Adding a view means giving it the next slot here, raising the count passed to
        // mapBindings, and inserting its cast at the same position in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_dev_name, 1);
        sViewsWithIds.put(R.id.cl_input, 2);
        sViewsWithIds.put(R.id.cl_input_and_type, 3);
        sViewsWithIds.put(R.id.dateRv, 4);
        sViewsWithIds.put(R.id.et_input_key, 5);
        sViewsWithIds.put(R.id.ev_alarm_type, 6);
        sViewsWithIds.put(R.id.event_type_scroll, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.iv_choose_all, 9);
        sViewsWithIds.put(R.id.iv_clear_input, 10);
        sViewsWithIds.put(R.id.iv_delete, 11);
        sViewsWithIds.put(R.id.iv_down_chose_device, 12);
        sViewsWithIds.put(R.id.iv_more, 13);
        sViewsWithIds.put(R.id.iv_sticky_arrow, 14);
        sViewsWithIds.put(R.id.iv_sticky_change_layoutmgr, 15);
        sViewsWithIds.put(R.id.layout_bottom, 16);
        sViewsWithIds.put(R.id.layout_iis_search, 17);
        sViewsWithIds.put(R.id.ll_choose_all, 18);
        sViewsWithIds.put(R.id.ll_date_scroll, 19);
        sViewsWithIds.put(R.id.ll_delete, 20);
        sViewsWithIds.put(R.id.ll_edit, 21);
        sViewsWithIds.put(R.id.ll_search, 22);
        sViewsWithIds.put(R.id.ll_time_arrow, 23);
        sViewsWithIds.put(R.id.rv_event, 24);
        sViewsWithIds.put(R.id.rv_vip_icon, 25);
        sViewsWithIds.put(R.id.search_view_mask, 26);
        sViewsWithIds.put(R.id.tv_ai_tip, 27);
        sViewsWithIds.put(R.id.tv_cancel_edit, 28);
        sViewsWithIds.put(R.id.tv_choose_all, 29);
        sViewsWithIds.put(R.id.tv_delete, 30);
        sViewsWithIds.put(R.id.tv_dev_name, 31);
        sViewsWithIds.put(R.id.tv_filter_date, 32);
        sViewsWithIds.put(R.id.tv_marquee_hint, 33);
        sViewsWithIds.put(R.id.tv_search_size, 34);
        sViewsWithIds.put(R.id.tv_sticky_time, 35);
        sViewsWithIds.put(R.id.v_pull_refresh, 36);
        sViewsWithIds.put(R.id.view_edit_mask, 37);
    }
    /**
     * Set to all ones at field initialisation; the constructor's invalidateAll then replaces it
     * with 0x1, the only bit this binding uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSmartGuardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one more than the highest slot, 37, which leaves room for the root at index 0 plus
        // every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast is checked only at runtime, so a layout view of the wrong class fails here with
     * ClassCastException. The 0 passed first is the local field count: no observables are tracked.
     */
    private FragmentSmartGuardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.landalia.widget_common.date_recycle.DateScrollView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (com.landalia.widget_event_type_view.EventTypeView) bindings[6]
            , (com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.landalia.impl_cloud_smartguard.widget.BottomStatusLayout) bindings[16]
            , (com.landalia.impl_cloud_smartguard.widget.IISSearchLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (com.landalia.impl_monitor.ui.widget.AlwaysMarqueeTextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[36]
            , (android.view.View) bindings[37]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag has just been cleared; this attaches the binding to the root view so it
        // can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is set. requestRebind then schedules executeBindings instead of running
            // it immediately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set; it becomes false only after executeBindings clears the
            // word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id returns false to tell the caller the value
        // was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into the views, so clearing the flags completes the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
