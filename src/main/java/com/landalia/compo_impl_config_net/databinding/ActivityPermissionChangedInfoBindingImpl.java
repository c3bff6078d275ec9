/*
 * Binds the permission-change info screen layout: a static table maps sixteen view IDs to slots
 * 1–16, the public constructor has mapBindings fill a 17-slot array from the inflated tree, and
 * the private constructor casts each slot into the typed view fields of the parent binding. The
 * layout has no variables or observed fields, so the rebind cycle only moves a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.landalia.compo_impl_config_net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landalia.compo_impl_config_net.R;

public class ActivityPermissionChangedInfoBindingImpl extends ActivityPermissionChangedInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array that mapBindings returns, and slot 0 is left for the root,
        // so back_btn starts at 1 and tv_device_name ends at 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.cl_g_permission_alarm_msg, 2);
        sViewsWithIds.put(R.id.cl_g_permission_monitor, 3);
        sViewsWithIds.put(R.id.cl_g_permission_playback, 4);
        sViewsWithIds.put(R.id.cl_g_permission_set_defence, 5);
        sViewsWithIds.put(R.id.cl_g_permission_shake_head, 6);
        sViewsWithIds.put(R.id.cl_g_permission_speak, 7);
        sViewsWithIds.put(R.id.cl_g_permission_unlock, 8);
        sViewsWithIds.put(R.id.cl_root, 9);
        sViewsWithIds.put(R.id.cl_t_permission_1, 10);
        sViewsWithIds.put(R.id.cl_t_permission_2, 11);
        sViewsWithIds.put(R.id.cl_t_permission_3, 12);
        sViewsWithIds.put(R.id.sv_g_changed_permission_info, 13);
        sViewsWithIds.put(R.id.sv_t_changed_permission_info, 14);
        sViewsWithIds.put(R.id.tv_changed_time, 15);
        sViewsWithIds.put(R.id.tv_device_name, 16);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x1; any non-zero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPermissionChangedInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root at slot 0 plus the sixteen IDs, which is the highest slot, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityPermissionChangedInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above; storing this binding on the root lets
        // later lookups on the same view find it.
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this lock in every method that touches it.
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
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the super constructor, so no observable change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to compute; clearing the flag is what makes hasPendingBindings turn
        // false after a rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
