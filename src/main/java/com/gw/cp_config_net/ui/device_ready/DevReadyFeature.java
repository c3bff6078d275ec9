/*
 * Reports a fixed flag: isEnabled always returns true, with no condition checked.
 */
package com.gw.cp_config_net.ui.device_ready;

public abstract class DevReadyFeature {
  public static boolean isEnabled() {
    return true;
  }
}
