/*
 * Builds the concrete binding for fragment_first_bind. It gathers eleven id-tagged views in one
 * mapBindings pass and casts them by slot into the parent's fields. The layout has no variables,
 * so one dirty bit only records that a binding pass is pending. The constructor sets the bit,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class FragmentFirstBindBindingImpl extends FragmentFirstBindBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view id a slot in the bindings array. Slot 0 is the root, so buy_vas_btn is
        // bindings[1], later_btn is bindings[4] and tv_vas_tip is bindings[11].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buy_vas_btn, 1);
        sViewsWithIds.put(R.id.ctv_title, 2);
        sViewsWithIds.put(R.id.iv_tip, 3);
        sViewsWithIds.put(R.id.later_btn, 4);
        sViewsWithIds.put(R.id.ll_4g_advantage, 5);
        sViewsWithIds.put(R.id.ll_vas_advantage, 6);
        sViewsWithIds.put(R.id.rl_img, 7);
        sViewsWithIds.put(R.id.tv_buy_tip, 8);
        sViewsWithIds.put(R.id.tv_img_tip1, 9);
        sViewsWithIds.put(R.id.tv_img_tip2, 10);
        sViewsWithIds.put(R.id.tv_vas_tip, 11);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFirstBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root plus the eleven mapped views, and it must track the entries in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentFirstBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the slot numbers above. Changing one side alone hands a field the
        // wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared just above, then this binding is stored on the root so later
        // lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flags one pending pass; requestRebind schedules executeBindings to handle it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a requested pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is refused.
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
            // There is nothing to evaluate, so a pass only resets the pending flag.
            mDirtyFlags = 0;
        }
    }
}
