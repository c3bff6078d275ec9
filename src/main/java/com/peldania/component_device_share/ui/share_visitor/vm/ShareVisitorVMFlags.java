/*
 * isEnabled returns true unconditionally; no state can change it.
 */
package com.peldania.component_device_share.ui.share_visitor.vm;

public abstract class ShareVisitorVMFlags {

  public static boolean isEnabled() {
    return true;
  }
}
