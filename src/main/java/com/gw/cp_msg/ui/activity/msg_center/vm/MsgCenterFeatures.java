/*
 * Feature switch for the message center; isEnabled always returns true.
 */
package com.gw.cp_msg.ui.activity.msg_center.vm;

public abstract class MsgCenterFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
