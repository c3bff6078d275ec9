/*
 * Reports a fixed flag: isEnabled always returns true, with no condition checked.
 */
package com.gw.cp_config_net.ui.dev_qrcode.vm;

public abstract class DeviceQRCodeVMFeature {
  public static boolean isEnabled() {
    return true;
  }
}
