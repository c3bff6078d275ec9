/*
 * Concrete binding for fragment_debug_setting; it has no variables or expressions. mapBindings
 * collects ten views into an array: slot 0 is the root LinearLayout and slots 1 to 9 are the ids
 * registered in sViewsWithIds. The private constructor casts each slot and passes it to the
 * parent's fields. Dirty-flag handling only records whether a rebind is pending, because
 * executeBindings just clears it.
 */
package com.landalia.impl_debug.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landalia.impl_debug.R;

public class FragmentDebugSettingBindingImpl extends FragmentDebugSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the views' layout order and must agree with the casts below. For
        // example, R.id.sv_shake_to_get_log is slot 1 and ends up as svShakeToGetLog.
        sViewsWithIds.put(R.id.sv_shake_to_get_log, 1);
        sViewsWithIds.put(R.id.group_log_level, 2);
        sViewsWithIds.put(R.id.bt_verbose, 3);
        sViewsWithIds.put(R.id.button_debug, 4);
        sViewsWithIds.put(R.id.button_info, 5);
        sViewsWithIds.put(R.id.button_error, 6);
        sViewsWithIds.put(R.id.sv_sa_log, 7);
        sViewsWithIds.put(R.id.sv_ql_player, 8);
        sViewsWithIds.put(R.id.sv_hw_decode, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDebugSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers the root slot plus the nine ids; it must exceed the largest index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDebugSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order. buttonError takes bindings[6] before buttonInfo
        // takes bindings[5], and svShakeToGetLog, from slot 1, comes last.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            , (com.landalia.switch_view.SwitchView) bindings[9]
            , (com.landalia.switch_view.SwitchView) bindings[8]
            , (com.landalia.switch_view.SwitchView) bindings[7]
            , (com.landalia.switch_view.SwitchView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the data-binding layout tag from the root; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough, because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind was requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; the views need no values applied.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
