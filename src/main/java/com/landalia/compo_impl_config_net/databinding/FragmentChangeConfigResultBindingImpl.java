/*
 * Builds the concrete binding for fragment_change_config_result. A single mapBindings pass
 * collects twenty-four id-tagged views into an array, and the private constructor casts them slot
 * by slot into the abstract parent's fields. The layout has no variables, so the one dirty bit
 * only tracks whether a binding pass is pending. The constructor sets that bit, executeBindings
 * clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class FragmentChangeConfigResultBindingImpl extends FragmentChangeConfigResultBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns each view id a slot in the bindings array. Slot 0 is the root, so
        // card_first_check_net_error is bindings[1], lottie_first is bindings[6] and
        // view_third_line_top is bindings[24]. The slots must stay unique and consecutive to match
        // the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_first_check_net_error, 1);
        sViewsWithIds.put(R.id.card_first_check_simcard_error, 2);
        sViewsWithIds.put(R.id.checkbox, 3);
        sViewsWithIds.put(R.id.config_cb, 4);
        sViewsWithIds.put(R.id.ll_confirm_step_success, 5);
        sViewsWithIds.put(R.id.lottie_first, 6);
        sViewsWithIds.put(R.id.lottie_second, 7);
        sViewsWithIds.put(R.id.lottie_third, 8);
        sViewsWithIds.put(R.id.next, 9);
        sViewsWithIds.put(R.id.text, 10);
        sViewsWithIds.put(R.id.title_config_result, 11);
        sViewsWithIds.put(R.id.tv_confirm_change, 12);
        sViewsWithIds.put(R.id.tv_ready_hint, 13);
        sViewsWithIds.put(R.id.tv_result_hint, 14);
        sViewsWithIds.put(R.id.tv_seconds_hint, 15);
        sViewsWithIds.put(R.id.tv_sim_network_more, 16);
        sViewsWithIds.put(R.id.tv_third_hint, 17);
        sViewsWithIds.put(R.id.tv_top_up, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.view_line_1, 20);
        sViewsWithIds.put(R.id.view_line_2, 21);
        sViewsWithIds.put(R.id.view_second_line_bottom, 22);
        sViewsWithIds.put(R.id.view_second_line_top, 23);
        sViewsWithIds.put(R.id.view_third_line_top, 24);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentChangeConfigResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 25 is the root plus the twenty-four mapped views. It must change whenever an
        // entry is added to or removed from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentChangeConfigResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the slot numbers above. Moving a view to another slot without
        // updating both places gives a field the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared just above, then this binding is stored on the root so later
        // lookups on that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flags the one pending pass; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass was requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
