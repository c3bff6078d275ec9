/*
 * Finds the nine id views and the root of the question feedback layout once, through mapBindings,
 * and hands the views to the parent constructor. There are no included layouts, no stored
 * variables and no observed fields. One dirty flag only marks that a binding pass is pending, and
 * executeBindings just clears it.
 */
package com.prinodex.impl_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinodex.impl_main.R;

public class ActivityQuestionFeedbackBindingImpl extends ActivityQuestionFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layout, so mapBindings creates no nested binding.
        sIncludes = null;
        // Id views take slots 1 to 9, leaving slot 0 for the root; view_title lands in bindings[1]
        // and btn_commit in bindings[9].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_title, 1);
        sViewsWithIds.put(R.id.cl_question_and_suggest, 2);
        sViewsWithIds.put(R.id.et_question_and_suggest, 3);
        sViewsWithIds.put(R.id.hsv_photo, 4);
        sViewsWithIds.put(R.id.llt_photo_container, 5);
        sViewsWithIds.put(R.id.tv_question_length, 6);
        sViewsWithIds.put(R.id.ll_feed_item_parent, 7);
        sViewsWithIds.put(R.id.cl_commit, 8);
        sViewsWithIds.put(R.id.btn_commit, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityQuestionFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in slot order: for example, btnCommit takes
        // bindings[9] and viewTitle takes bindings[1], because the parent lists its fields by
        // name.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from inflation, which mapBindings has already consumed.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the first binding pass is scheduled on a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 makes hasPendingBindings return true until executeBindings resets the
                // word to 0.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields, no field change is ever recorded.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no view values to set, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
