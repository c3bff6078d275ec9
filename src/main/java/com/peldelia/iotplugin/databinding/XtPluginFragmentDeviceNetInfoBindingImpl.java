/*
 * Maps the views of the device net info layout into the binding fields and keeps the minimal
 * rebind state for a layout that has no variables or expressions. The public constructor runs
 * mapBindings over the root, which fills a 13-slot array: slot 0 holds the root LinearLayout, and
 * slots 1 to 12 hold the ids registered in sViewsWithIds. The private constructor casts those
 * slots for the parent class and then marks the binding dirty. executeBindings has nothing to
 * write to the views, so it only clears mDirtyFlags, which is the value hasPendingBindings reads.
 */
package com.peldelia.iotplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.ui.widget.SettingJumpView;
import com.peldelia.iotplugin.ui.widget.SettingSwitchView;

public class XtPluginFragmentDeviceNetInfoBindingImpl extends XtPluginFragmentDeviceNetInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's number is its slot in the mapBindings array, and the casts in the private
        // constructor read the same numbers. For example, id_copy_tv at 12 feeds idCopyTv, so
        // renumbering one side alone puts the wrong view into a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wifi_to_wall_layout, 1);
        sViewsWithIds.put(R.id.wifi_to_wall, 2);
        sViewsWithIds.put(R.id.tv_wlan_name, 3);
        sViewsWithIds.put(R.id.tv_wifi_strength, 4);
        sViewsWithIds.put(R.id.tv_iccid, 5);
        sViewsWithIds.put(R.id.tv_signal_strength, 6);
        sViewsWithIds.put(R.id.tv_rssi, 7);
        sViewsWithIds.put(R.id.tv_ip_address, 8);
        sViewsWithIds.put(R.id.tv_mac_address, 9);
        sViewsWithIds.put(R.id.tv_bssid, 10);
        sViewsWithIds.put(R.id.tv_link_quality, 11);
        sViewsWithIds.put(R.id.id_copy_tv, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public XtPluginFragmentDeviceNetInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private XtPluginFragmentDeviceNetInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[12]
            , (SettingJumpView) bindings[10]
            , (SettingJumpView) bindings[5]
            , (SettingJumpView) bindings[8]
            , (SettingJumpView) bindings[11]
            , (SettingJumpView) bindings[9]
            , (SettingJumpView) bindings[7]
            , (SettingJumpView) bindings[6]
            , (SettingJumpView) bindings[4]
            , (SettingJumpView) bindings[3]
            , (SettingSwitchView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout binds no variables. Any non-zero value
                // makes hasPendingBindings report true until executeBindings runs.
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
        // The layout declares no variables, so the id and value are ignored and every call returns
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so there is no observable to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x1 right
     * after field initialization.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
