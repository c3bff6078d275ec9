/*
 * Builds the Wi-Fi setup binding from an inflated tree whose root is a LinearLayout. mapBindings
 * gathers the root and ten id-tagged views into an eleven-slot array, and each slot is cast and
 * passed to the base constructor. No variables or expressions exist, so binding passes only set
 * and clear one dirty bit.
 */
package com.gw.cp_config_net.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gw.cp_config_net.R;

public class ConfigActivityWifiConfigBindingImpl extends ConfigActivityWifiConfigBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers run from 1 to 10 in the order registered here; slot 0 stays for the root.
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.img_dev, 2);
        sViewsWithIds.put(R.id.tv_dev_name, 3);
        sViewsWithIds.put(R.id.tv_dev_wifi, 4);
        sViewsWithIds.put(R.id.tv_net_title, 5);
        sViewsWithIds.put(R.id.input_wifi_name, 6);
        sViewsWithIds.put(R.id.input_wifi_pwd, 7);
        sViewsWithIds.put(R.id.cb_remember_pwd, 8);
        sViewsWithIds.put(R.id.tv_remember_pwd, 9);
        sViewsWithIds.put(R.id.btn_go_next, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConfigActivityWifiConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ConfigActivityWifiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. For example, btnGoNext comes first in the base
        // class but lives in slot 10, while layoutTitle, in slot 1, is the sixth argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.peldania.lib_widget.input.PasswordInputLayout) bindings[7]
            , (com.peldania.lib_widget.title.WidgetCommonTitleView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // The root is kept privately, and its layout tag is cleared once mapBindings has read it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has cleared the flag.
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
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there is no view state to refresh.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
