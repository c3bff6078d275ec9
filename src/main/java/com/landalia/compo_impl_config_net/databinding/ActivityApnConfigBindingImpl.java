/*
 * Concrete binding for activity_apn_config that finds its eleven views once and never writes to
 * them afterwards. The public constructor lets mapBindings walk the tree into a twelve-slot array.
 * The private one casts slots 1 to 11 into the base class fields, clears the root's tag, records
 * this binding on the root and schedules a rebind. The layout has no variables or observed fields,
 * so the dirty flag only tracks whether that first pass is still pending, and executeBindings just
 * resets it.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class ActivityApnConfigBindingImpl extends ActivityApnConfigBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array. The numbers must line up with the casts in
        // the private constructor, or a view lands in the wrong field or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.c_title, 1);
        sViewsWithIds.put(R.id.et_apn_name, 2);
        sViewsWithIds.put(R.id.et_apn_password, 3);
        sViewsWithIds.put(R.id.et_apn_user_name, 4);
        sViewsWithIds.put(R.id.iv_clear_apn_name, 5);
        sViewsWithIds.put(R.id.iv_clear_pwd, 6);
        sViewsWithIds.put(R.id.iv_clear_user_name, 7);
        sViewsWithIds.put(R.id.ll_authorize_mode, 8);
        sViewsWithIds.put(R.id.tv_apn_config_tips, 9);
        sViewsWithIds.put(R.id.tv_authorize_mode, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
    }
    /**
     * All bits start set, so hasPendingBindings is true from construction; invalidateAll then
     * narrows this to 0x1, the single bit this layout uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityApnConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is one root slot plus the eleven entries of sViewsWithIds; sIncludes is null
        // since the layout has no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityApnConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.landalia.widget_common.titleview.GwCommonTitleView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later lookup on that view finds this instance
        // instead of creating a new one.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings runs on a
        // later frame or on an explicit executePendingBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // No variable ids are recognised, so every call reports false and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the same lock as invalidateAll and hasPendingBindings, so all three see one
        // consistent flag. Nothing else is bound, so clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
