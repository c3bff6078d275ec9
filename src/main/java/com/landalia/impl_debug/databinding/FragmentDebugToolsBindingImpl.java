/*
 * Builds the fragment_debug_tools binding. It walks the inflated tree once, places each view with
 * a known id into a 32-slot array, and hands slots 1 to 31 to the parent constructor. The layout
 * declares no variables or observed fields, so setVariable and onFieldChange always return false
 * and executeBindings only clears the dirty flags. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock.
 */
package com.landalia.impl_debug.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_debug.R;

public class FragmentDebugToolsBindingImpl extends FragmentDebugToolsBinding {
    /**
     * The layout includes no other binding layouts, so mapBindings has no included sections to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, so the slots run 1 to 31 and match the constructor's
        // bindings[1]..bindings[31] casts.
        sViewsWithIds.put(R.id.atv_changed_permission_info, 1);
        sViewsWithIds.put(R.id.atv_fellow_wechat_official_account, 2);
        sViewsWithIds.put(R.id.atv_finish_all_activity, 3);
        sViewsWithIds.put(R.id.atv_goto_developer_page, 4);
        sViewsWithIds.put(R.id.atv_make_anr_crash, 5);
        sViewsWithIds.put(R.id.atv_make_java_crash, 6);
        sViewsWithIds.put(R.id.atv_make_native_crash, 7);
        sViewsWithIds.put(R.id.atv_open_google_ad_inspector, 8);
        sViewsWithIds.put(R.id.atv_open_my_ad_inspector, 9);
        sViewsWithIds.put(R.id.atv_show_coins_dialog, 10);
        sViewsWithIds.put(R.id.atv_start_feed_back_activity, 11);
        sViewsWithIds.put(R.id.atv_start_weibo_hot_search, 12);
        sViewsWithIds.put(R.id.atv_test_url_parser, 13);
        sViewsWithIds.put(R.id.bt_goto_webview, 14);
        sViewsWithIds.put(R.id.bt_log_file_size, 15);
        sViewsWithIds.put(R.id.bt_max_cache_duration, 16);
        sViewsWithIds.put(R.id.bt_normal_cache_duration, 17);
        sViewsWithIds.put(R.id.bt_save_ptz_time, 18);
        sViewsWithIds.put(R.id.cl_goto_webview, 19);
        sViewsWithIds.put(R.id.cl_ptz_time, 20);
        sViewsWithIds.put(R.id.et_log_file_size, 21);
        sViewsWithIds.put(R.id.et_max_cache_duration, 22);
        sViewsWithIds.put(R.id.et_normal_cache_duration, 23);
        sViewsWithIds.put(R.id.et_ptz_time, 24);
        sViewsWithIds.put(R.id.et_webview_url, 25);
        sViewsWithIds.put(R.id.rl_make_crash_after_app_start_5s, 26);
        sViewsWithIds.put(R.id.sv_enable_snapshot, 27);
        sViewsWithIds.put(R.id.sv_iot_debug_option, 28);
        sViewsWithIds.put(R.id.sv_iot_video_debug_option, 29);
        sViewsWithIds.put(R.id.sv_make_crash_after_app_start_5s, 30);
        sViewsWithIds.put(R.id.sv_mjpeg_encode, 31);
    }
    /**
     * Any nonzero value means a rebind is pending; executeBindings is the only place that sets it
     * to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDebugToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots cover the root plus the 31 mapped ids; a slot stays null if its id is not found
        // in the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentDebugToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observables are tracked, which is why onFieldChange never reacts.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.landalia.switch_view.SwitchView) bindings[27]
            , (com.landalia.switch_view.SwitchView) bindings[28]
            , (com.landalia.switch_view.SwitchView) bindings[29]
            , (com.landalia.switch_view.SwitchView) bindings[30]
            , (com.landalia.switch_view.SwitchView) bindings[31]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Runs last so the first binding pass is requested once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks the whole binding dirty, since there are no per-variable bits.
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, which here only resets the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so the
            // answer reflects a completed update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected and false tells the caller
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False means no change needs a rebind, which is consistent with the zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags is the whole pass, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
