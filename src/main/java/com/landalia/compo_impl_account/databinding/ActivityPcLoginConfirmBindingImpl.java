/*
 * Concrete binding for the PC login confirmation layout: it maps the three id-tagged views into
 * the parent's fields and keeps the activity variable only as a stored reference. Dirty flags mark
 * a bind as pending, but executeBindings writes nothing to the views, so setting the activity has
 * no effect on what is shown.
 */
package com.landalia.compo_impl_account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_account.R;

public class ActivityPcLoginConfirmBindingImpl extends ActivityPcLoginConfirmBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_tv, 1);
        sViewsWithIds.put(R.id.login_tv, 2);
        sViewsWithIds.put(R.id.status_tv, 3);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPcLoginConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, then cancel_tv, login_tv and status_tv at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPcLoginConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here, because hasPendingBindings only tests for zero and
            // executeBindings resets the flag to 0.
            mDirtyFlags = 0x2L;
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
        // Returns false for every id, so the activity can be supplied only through
        // setPcLoginActivity.
        return false;
    }

    public void setPcLoginActivity(@Nullable com.landalia.account.pc_login_confirm.PCLoginConfirmActivity pcLoginActivity) {
        // Changes no dirty flag and requests no rebind.
        this.mPcLoginActivity = pcLoginActivity;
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
