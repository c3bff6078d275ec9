/*
 * Holds the fully qualified DevReadyVM class name in a mutable static string.
 */
package com.gw.cp_config_net.ui.device_ready;

public abstract class DevReadyVMClassName {
  public static String className = "com.gw.cp_config_net.ui.device_ready.DevReadyVM";
}
