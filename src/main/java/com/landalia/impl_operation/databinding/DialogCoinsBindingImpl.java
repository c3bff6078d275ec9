/*
 * Concrete binding for dialog_coins that finds the layout's views once and performs no data
 * updates. The public constructor asks mapBindings to fill an array of 17 slots. sViewsWithIds
 * places each view that has an id at a fixed index, and the root takes index 0. The private
 * constructor then casts each slot into the matching field. mDirtyFlags tracks whether a rebind is
 * pending, and executeBindings only clears it because there are no expressions to evaluate.
 */
package com.landalia.impl_operation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_operation.R_2;

public class DialogCoinsBindingImpl extends DialogCoinsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Indices run 1 to 16 and index 0 is the root, hence 17 slots; for example iv_header goes
        // to slot 1 and ends up in ivHeader, and iv_close goes to slot 16 and ends up in ivClose.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R_2.id.iv_header, 1);
        sViewsWithIds.put(R_2.id.cl_content, 2);
        sViewsWithIds.put(R_2.id.tv_header, 3);
        sViewsWithIds.put(R_2.id.iv_congratulations_to_get, 4);
        sViewsWithIds.put(R_2.id.tv_gained_coins, 5);
        sViewsWithIds.put(R_2.id.iv_coins, 6);
        sViewsWithIds.put(R_2.id.tv_total_coins, 7);
        sViewsWithIds.put(R_2.id.tv_ok, 8);
        sViewsWithIds.put(R_2.id.tv_continue_see_ads, 9);
        sViewsWithIds.put(R_2.id.cl_reward_max_coins, 10);
        sViewsWithIds.put(R_2.id.tv_reward_max_coins, 11);
        sViewsWithIds.put(R_2.id.iv_reward_max_coins, 12);
        sViewsWithIds.put(R_2.id.fl_ad_container, 13);
        sViewsWithIds.put(R_2.id.tv_loading_ad, 14);
        sViewsWithIds.put(R_2.id.fl_ad, 15);
        sViewsWithIds.put(R_2.id.iv_close, 16);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from the start; invalidateAll in the
     * constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;


    public DialogCoinsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the 16 views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DialogCoinsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Zero observed fields; slot 0, the root, is passed as clRoot, so clRoot and root are the
        // same view.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]
                , (android.widget.FrameLayout) bindingComponents[15]
                , (android.widget.FrameLayout) bindingComponents[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindingComponents[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindingComponents[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindingComponents[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindingComponents[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindingComponents[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindingComponents[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindingComponents[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindingComponents[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindingComponents[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindingComponents[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindingComponents[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindingComponents[7]
        );
        // Clears the layout tag used for lookup; setRootTag then stores this binding on the root
        // view.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes are synchronized on this, so hasPendingBindings reads a consistent value
        // whichever thread calls it.
        synchronized(this) {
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
            // Accepts any variable id, ignores the value and reports it as handled.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
