/*
 * Concrete binding for family_fragment_family: it collects the inflated views into an array,
 * passes them to the base class fields and tracks whether a rebind is pending. Construction runs
 * mapBindings once with the id table built in the static block. It then clears the root's tag,
 * links the root view to this binding and marks the binding dirty. executeBindings writes to no
 * view, so a rebind only resets the dirty flag that hasPendingBindings reads.
 */
package com.peldania.component_family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldania.component_family.R;

public class FamilyFragmentFamilyBindingImpl extends FamilyFragmentFamilyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null is passed on to mapBindings.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so these slots run from 1 to 24. For example, R.id.add_btn maps to slot 7,
        // so bindings[7] becomes addBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 1);
        sViewsWithIds.put(R.id.ll_marquee_layout, 2);
        sViewsWithIds.put(R.id.tv_marquee_content, 3);
        sViewsWithIds.put(R.id.ic_marquee_close, 4);
        sViewsWithIds.put(R.id.ll_home_user, 5);
        sViewsWithIds.put(R.id.tv_home_user, 6);
        sViewsWithIds.put(R.id.add_btn, 7);
        sViewsWithIds.put(R.id.rl_home_banner, 8);
        sViewsWithIds.put(R.id.iv_home_banner, 9);
        sViewsWithIds.put(R.id.iv_home_banner_close, 10);
        sViewsWithIds.put(R.id.ll_home_guide, 11);
        sViewsWithIds.put(R.id.blurView, 12);
        sViewsWithIds.put(R.id.iv_home_bg, 13);
        sViewsWithIds.put(R.id.iv_home_guide, 14);
        sViewsWithIds.put(R.id.iv_home_guide_arrow, 15);
        sViewsWithIds.put(R.id.ll_dev_share_layout, 16);
        sViewsWithIds.put(R.id.tv_dev_share_title, 17);
        sViewsWithIds.put(R.id.tv_ignore, 18);
        sViewsWithIds.put(R.id.tv_check, 19);
        sViewsWithIds.put(R.id.title_rv, 20);
        sViewsWithIds.put(R.id.view_pager, 21);
        sViewsWithIds.put(R.id.rl_float_banner, 22);
        sViewsWithIds.put(R.id.iv_close_float_banner, 23);
        sViewsWithIds.put(R.id.iv_float_banner, 24);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FamilyFragmentFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: the root in slot 0 plus the 24 ids in sViewsWithIds. It must grow
        // along with that table, or a slot index would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FamilyFragmentFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observable field count, which is why onFieldChange never has anything to
        // react to. Each cast must match the view's class in the layout, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (eightbitlab.com.blurview.BlurView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.peldania.component_family.widgets.PullToRefreshLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read on the root. setRootTag then links the root view to
        // this binding so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It lowers the flag to
        // 1 and then asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock here, in hasPendingBindings and in
        // executeBindings, so a rebind requested here and carried out later sees a consistent
        // value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending. The result stays true from construction
            // until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the method returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
