/*
 * Binds the server-configuration fragment layout. A static table maps seventeen view ids to slots
 * 1 to 17 of a binding array, and mapBindings fills an 18-slot array from the inflated root. The
 * private constructor then hands those slots to the superclass as typed views and keeps slot 0 as
 * the root LinearLayout. The layout declares no variables and no observable fields, so the only
 * binding state is mDirtyFlags. invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings only clears it, all under the same lock.
 */
package com.landalia.impl_debug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.impl_debug.R_2;

public class FragmentServerConfigBindingImpl extends FragmentServerConfigBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its index in the bindings array; index 0 is reserved for the root,
        // which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R_2.id.title_one_text, 1);
        sViewsWithIds.put(R_2.id.dialog_content, 2);
        sViewsWithIds.put(R_2.id.et_p2p_host, 3);
        sViewsWithIds.put(R_2.id.title_two_text, 4);
        sViewsWithIds.put(R_2.id.dialog_content2, 5);
        sViewsWithIds.put(R_2.id.et_index_host, 6);
        sViewsWithIds.put(R_2.id.title_three_text, 7);
        sViewsWithIds.put(R_2.id.dialog_content3, 8);
        sViewsWithIds.put(R_2.id.et_value_added_host, 9);
        sViewsWithIds.put(R_2.id.bt_tmp_save, 10);
        sViewsWithIds.put(R_2.id.bt_use_default_test_server, 11);
        sViewsWithIds.put(R_2.id.sv_msg_notice_test_server, 12);
        sViewsWithIds.put(R_2.id.sv_ad_sdk_test_server, 13);
        sViewsWithIds.put(R_2.id.sv_helper_center_test_server, 14);
        sViewsWithIds.put(R_2.id.sv_paas_server, 15);
        sViewsWithIds.put(R_2.id.bt_apply, 16);
        sViewsWithIds.put(R_2.id.bt_release_server, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentServerConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slot 0 for the root plus the 17 indexed views above. sIncludes is
        // null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentServerConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. The casts follow the superclass
        // parameter order, not index order, so bindings[16] and [17] come first, then [10] and
        // [11].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (com.landalia.switch_view.SwitchView) bindings[13]
            , (com.landalia.switch_view.SwitchView) bindings[14]
            , (com.landalia.switch_view.SwitchView) bindings[12]
            , (com.landalia.switch_view.SwitchView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared before setRootTag attaches this binding to root, and
        // invalidateAll then schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this lock; 0x1 is the only flag bit this class
        // ever sets.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and the call returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound expressions, executing bindings only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
