/*
 * Reports the message-push settings feature as on: isEnabled always returns true.
 */
package com.gw.cp_mine.ui.activity.settings.msg_push;

public abstract class MsgPushSettingFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
