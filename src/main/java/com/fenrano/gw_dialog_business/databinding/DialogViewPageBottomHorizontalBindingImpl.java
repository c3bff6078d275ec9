/*
 * Resolves the dialog_view_page_bottom_horizontal views into DialogViewPageBottomHorizontalBinding
 * with no variables and no observed fields. The public constructor walks the view tree into an
 * eleven-slot array via sViewsWithIds. The private constructor casts slot 0 to the CardView root
 * and slots 1 to 10 to the superclass fields. invalidateAll then schedules a rebind, whose
 * executeBindings only clears the dirty flags, so no view content is set here.
 */
package com.fenrano.gw_dialog_business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenrano.gw_dialog_business.R_2;

public class DialogViewPageBottomHorizontalBindingImpl extends DialogViewPageBottomHorizontalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts below. For example, content_text is slot 4 and
        // bottom_text is slot 5, yet bindings[5] is passed first because bottomText leads the
        // superclass parameters.
        sViewsWithIds.put(R_2.id.view_pager, 1);
        sViewsWithIds.put(R_2.id.ly_indicator, 2);
        sViewsWithIds.put(R_2.id.cl_bottom_horizontal, 3);
        sViewsWithIds.put(R_2.id.content_text, 4);
        sViewsWithIds.put(R_2.id.bottom_text, 5);
        sViewsWithIds.put(R_2.id.view_line, 6);
        sViewsWithIds.put(R_2.id.ll_bottom, 7);
        sViewsWithIds.put(R_2.id.tv_cancel, 8);
        sViewsWithIds.put(R_2.id.rl_div, 9);
        sViewsWithIds.put(R_2.id.tv_confirm, 10);
    }
    @NonNull
    private final CardView mboundView0;

    public DialogViewPageBottomHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = slot 0 for the root plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogViewPageBottomHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass field order: bindings[5], bindings[3] and bindings[4] come
        // before bindings[7]. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[7]
            , (LinearLayoutCompat) bindings[2]
            , (View) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (View) bindings[6]
            , (ViewPager) bindings[1]
            );
        // Slot 0 is the root view; the cast requires the layout root to be a CardView.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root tag and then calling setRootTag links this binding to root so it can
        // be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and hasPendingBindings stays true until executeBindings
                // stores 0.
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
            // Any id is reported as accepted though nothing is stored, since this class has no
            // variable fields.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated; resetting the flags only marks the pending rebind as done.
            mDirtyFlags = 0;
        }
    }
    /**
     * Initialized with every bit set. The constructor's invalidateAll then sets it to 1, which
     * executeBindings clears.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
