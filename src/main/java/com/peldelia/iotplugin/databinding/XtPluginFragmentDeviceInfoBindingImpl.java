/*
 * Creates the device information binding by walking the inflated tree once and passing the views
 * it finds to the superclass. mapBindings fills a 16-slot array in which slot 0 is the root and
 * slots 1 to 15 are the views listed in sViewsWithIds, and the private constructor casts each slot
 * to its field. With no variables or observable fields, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the instance lock.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldelia.iotplugin.R;

public class XtPluginFragmentDeviceInfoBindingImpl extends XtPluginFragmentDeviceInfoBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots run from 1 to 15 in the order listed here; slot 0 belongs to the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_manufacturer, 1);
    sViewsWithIds.put(R.id.tv_firm_name, 2);
    sViewsWithIds.put(R.id.tv_product_type, 3);
    sViewsWithIds.put(R.id.tv_mac_address, 4);
    sViewsWithIds.put(R.id.tv_serial_number, 5);
    sViewsWithIds.put(R.id.tv_device_id, 6);
    sViewsWithIds.put(R.id.tv_imei_1, 7);
    sViewsWithIds.put(R.id.tv_imei_2, 8);
    sViewsWithIds.put(R.id.tv_firmware_version, 9);
    sViewsWithIds.put(R.id.tv_hardware_version, 10);
    sViewsWithIds.put(R.id.tv_sdk_version, 11);
    sViewsWithIds.put(R.id.tv_plugin_version, 12);
    sViewsWithIds.put(R.id.tv_device_qr_code, 13);
    sViewsWithIds.put(R.id.id_copy_tv, 14);
    sViewsWithIds.put(R.id.tv_sdk_version_bottom, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public XtPluginFragmentDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is one more than the highest slot, 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private XtPluginFragmentDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order: id_copy_tv from slot 14
    // comes first, and tv_manufacturer from slot 1 is the tenth view. Every SettingJumpView cast
    // takes the same type, so a wrong slot number would bind the wrong row without any error.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[6]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[13]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[2]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[9]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[10]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[7]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[8]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[4]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[1]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[12]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[3]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (com.peldelia.iotplugin.ui.widget.SettingJumpView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag attaches this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first executeBindings.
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
        // Pending while any bit of the flag is set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // There is nothing to store, and any id is accepted.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the flag, because the layout binds no expressions.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
