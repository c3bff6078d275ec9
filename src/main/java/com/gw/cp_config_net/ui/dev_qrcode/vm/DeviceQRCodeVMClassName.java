/*
 * Holds the fully qualified DeviceQRCodeVM class name in a mutable static string.
 */
package com.gw.cp_config_net.ui.dev_qrcode.vm;

public abstract class DeviceQRCodeVMClassName {
  public static String className = "com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM";
}
