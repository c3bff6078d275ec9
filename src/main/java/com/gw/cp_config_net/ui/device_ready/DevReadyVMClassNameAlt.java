/*
 * Holds the same DevReadyVM class name as DevReadyVMClassName, in its own mutable static field.
 */
package com.gw.cp_config_net.ui.device_ready;

public abstract class DevReadyVMClassNameAlt {
  public static String className = "com.gw.cp_config_net.ui.device_ready.DevReadyVM";
}
