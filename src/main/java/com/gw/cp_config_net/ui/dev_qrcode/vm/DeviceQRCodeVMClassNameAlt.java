/*
 * Holds the same DeviceQRCodeVM class name as DeviceQRCodeVMClassName, in its own mutable static
 * field.
 */
package com.gw.cp_config_net.ui.dev_qrcode.vm;

public abstract class DeviceQRCodeVMClassNameAlt {
  public static String className = "com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM";
}
