/*
 * Concrete binding for the registration set-password layout: the public constructor maps eighteen
 * id-tagged views plus the root into a nineteen-slot array. The private constructor casts each
 * slot into the parent's fields, clears the root's tag, tags the root with this binding and
 * schedules the first bind. It defines no variables or observed fields; the dirty flag is its only
 * mutable state, and executeBindings only resets it.
 */
package com.landalia.compo_impl_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R;

public class ActivityRegisterSetPwdLayoutBindingImpl extends ActivityRegisterSetPwdLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_finish, 1);
        sViewsWithIds.put(R.id.cb_confirm_eye, 2);
        sViewsWithIds.put(R.id.cb_eye, 3);
        sViewsWithIds.put(R.id.et_pwd, 4);
        sViewsWithIds.put(R.id.et_pwd_confirm, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.iv_confirm_clear, 7);
        sViewsWithIds.put(R.id.ll_v_level, 8);
        sViewsWithIds.put(R.id.tv_input_reminder, 9);
        sViewsWithIds.put(R.id.tv_pwd_level, 10);
        sViewsWithIds.put(R.id.tv_set_pwd_skip, 11);
        sViewsWithIds.put(R.id.tv_set_pwd_title, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.v_high, 14);
        sViewsWithIds.put(R.id.v_low, 15);
        sViewsWithIds.put(R.id.v_middle, 16);
        sViewsWithIds.put(R.id.view_line_confirm, 17);
        // Slot numbers follow alphabetical id order and must match the cast order below: tv_title
        // is 13 and feeds tvTitle as a GwCommonTitleView, while v_high at 14 begins the plain View
        // segments.
        sViewsWithIds.put(R.id.view_line_pwd, 18);
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRegisterSetPwdLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18, because index 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterSetPwdLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (com.landalia.widget_common.clear_edittext.ClearEditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later rather than at once, so several
        // invalidations collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
