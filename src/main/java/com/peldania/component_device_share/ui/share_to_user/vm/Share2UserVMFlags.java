/*
 * isEnabled returns true unconditionally; no state can change it.
 */
package com.peldania.component_device_share.ui.share_to_user.vm;

public abstract class Share2UserVMFlags {

  public static boolean isEnabled() {
    return true;
  }
}
