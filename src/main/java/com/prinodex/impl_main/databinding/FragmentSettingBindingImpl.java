/*
 * Binds an inflated layout to 54 typed view references and evaluates nothing at bind time, because
 * no variables or expressions are declared. Construction follows a fixed order: mapBindings walks
 * the tree using the id table below, the private constructor casts each slot and hands it to the
 * superclass, the root is tagged with this binding, and invalidateAll schedules a first pass. The
 * only mutable state is mDirtyFlags, which this class reads and writes under this object's
 * monitor.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each R.id to its slot in the array mapBindings returns. Slot 0 belongs to the root,
        // so the ids take 1 through 54, each used once. For example, R.id.tv_coins goes to
        // bindings[45], which the constructor casts to AppCompatTextView. Changing a number here
        // without changing the matching cast either hands a view to the wrong field or fails the
        // cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_info, 1);
        sViewsWithIds.put(R.id.barrier_title, 2);
        sViewsWithIds.put(R.id.bt_system_message, 3);
        sViewsWithIds.put(R.id.center_about, 4);
        sViewsWithIds.put(R.id.cl_account, 5);
        sViewsWithIds.put(R.id.cl_title, 6);
        sViewsWithIds.put(R.id.device_count_tv, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
        sViewsWithIds.put(R.id.help_text, 9);
        sViewsWithIds.put(R.id.icon_about, 10);
        sViewsWithIds.put(R.id.icon_feedback, 11);
        sViewsWithIds.put(R.id.icon_help, 12);
        sViewsWithIds.put(R.id.icon_mall, 13);
        sViewsWithIds.put(R.id.icon_online_problem, 14);
        sViewsWithIds.put(R.id.icon_recommend_product, 15);
        sViewsWithIds.put(R.id.icon_sys_alarm_ingo, 16);
        sViewsWithIds.put(R.id.iv_ai_rebot, 17);
        sViewsWithIds.put(R.id.iv_arrow_right, 18);
        sViewsWithIds.put(R.id.iv_bg, 19);
        sViewsWithIds.put(R.id.iv_close, 20);
        sViewsWithIds.put(R.id.iv_golden_bean, 21);
        sViewsWithIds.put(R.id.iv_headimg, 22);
        sViewsWithIds.put(R.id.iv_official_website_and_community, 23);
        sViewsWithIds.put(R.id.iv_recommend_product_arrow, 24);
        sViewsWithIds.put(R.id.iv_system_alarm_info_next, 25);
        sViewsWithIds.put(R.id.line2, 26);
        sViewsWithIds.put(R.id.ll_coins, 27);
        sViewsWithIds.put(R.id.ll_mall, 28);
        sViewsWithIds.put(R.id.ll_official_website_and_community, 29);
        sViewsWithIds.put(R.id.ll_svip, 30);
        sViewsWithIds.put(R.id.mall_text, 31);
        sViewsWithIds.put(R.id.r_help, 32);
        sViewsWithIds.put(R.id.r_mall, 33);
        sViewsWithIds.put(R.id.r_online_problem, 34);
        sViewsWithIds.put(R.id.r_recommend_product, 35);
        sViewsWithIds.put(R.id.recommend_product_text, 36);
        sViewsWithIds.put(R.id.rl_coins, 37);
        sViewsWithIds.put(R.id.rl_feedback, 38);
        sViewsWithIds.put(R.id.rl_official_website_and_community, 39);
        sViewsWithIds.put(R.id.rv_equity_orders, 40);
        sViewsWithIds.put(R.id.rv_function, 41);
        sViewsWithIds.put(R.id.system_alarm_info, 42);
        sViewsWithIds.put(R.id.system_message, 43);
        sViewsWithIds.put(R.id.system_set, 44);
        sViewsWithIds.put(R.id.tv_coins, 45);
        sViewsWithIds.put(R.id.tv_coins_hint, 46);
        sViewsWithIds.put(R.id.tv_feedback, 47);
        sViewsWithIds.put(R.id.tv_msg_new, 48);
        sViewsWithIds.put(R.id.tv_svip_content, 49);
        sViewsWithIds.put(R.id.tv_svip_entrance, 50);
        sViewsWithIds.put(R.id.tv_svip_title, 51);
        sViewsWithIds.put(R.id.tx_account, 52);
        sViewsWithIds.put(R.id.tx_online_problem, 53);
        sViewsWithIds.put(R.id.v_setting_status, 54);
    }
    /**
     * All bits set means the binding counts as pending from its first moment. The constructor's
     * invalidateAll then narrows it to 0x1, the only bit this class ever sets.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is the array length: the root plus the 54 mapped ids. An id that is missing from the
        // tree leaves its slot null, and that null reaches the superclass unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observed local fields. Each cast must match the
        // real class of the view with that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (com.landalia.widget_common.circle_img.CircleImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.view.View) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[39]
            , (com.landalia.widget_common.no_scroll_recycle.NonScrollableRecyclerView) bindings[40]
            , (com.landalia.widget_common.no_scroll_recycle.NonScrollableRecyclerView) bindings[41]
            , (android.widget.RelativeLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (com.landalia.widget_common.immersive.PrinodexImmersiveView) bindings[54]
            );
        ((View) bindings[0]).setTag(null);
        // Follows the clearing of the root's plain tag. setRootTag stores this binding on the
        // root, so DataBindingUtil.getBinding(root) returns this instance.
        setRootTag(root);
        // Schedules the first pass; with nothing to evaluate, that pass only clears the dirty
        // flag.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock and calls requestRebind only after releasing it, so the monitor
     * is not held while the pass is scheduled. Until that pass runs, hasPendingBindings returns
     * true.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings clears the flag; with no included layouts, the
     * dirty field alone decides.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id is refused with false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Zero local fields were registered, so no observed change ever arrives here and no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass only resets the dirty flags under the lock, after which hasPendingBindings returns
     * false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
