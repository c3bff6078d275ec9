/*
 * Resolves the dialog_view_page_bottom_vertical views into DialogViewPageBottomVerticalBinding
 * with no variables and no observed fields. The public constructor maps the tree into seven slots
 * via sViewsWithIds. The private constructor casts slot 0 to the CardView root and the rest into
 * superclass fields. invalidateAll then schedules a rebind. executeBindings only clears the dirty
 * flags, so nothing is written to the views.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenrano.gw_dialog_business.R_2;

public class DialogViewPageBottomVerticalBindingImpl extends DialogViewPageBottomVerticalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 6, and the casts below depend on these numbers. For example,
        // tv_compatibility_title is slot 4 and becomes tvCompatibilityTitle.
        sViewsWithIds.put(R_2.id.view_pager, 1);
        sViewsWithIds.put(R_2.id.ly_indicator, 2);
        sViewsWithIds.put(R_2.id.cl_bottom_vertical, 3);
        sViewsWithIds.put(R_2.id.tv_compatibility_title, 4);
        sViewsWithIds.put(R_2.id.tv_compatibility, 5);
        sViewsWithIds.put(R_2.id.tv_own_sim, 6);
    }
    @NonNull
    private final CardView mboundView0;

    public DialogViewPageBottomVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = one slot for the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogViewPageBottomVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass field order, so bindings[3] and bindings[2] lead and
        // bindings[1] is last as viewPager. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (LinearLayoutCompat) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (ViewPager) bindings[1]
            );
        // The layout root must be a CardView for this cast to succeed.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // After the root tag is cleared, setRootTag lets this binding be found again from root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single dirty bit used, and hasPendingBindings reports it until
                // executeBindings zeroes the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything, since no variable fields exist
            // here.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags is the only work done, so a scheduled rebind leaves every view
        // unchanged.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with all bits set, becomes 1 when the constructor calls invalidateAll, and drops to 0
     * after executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
