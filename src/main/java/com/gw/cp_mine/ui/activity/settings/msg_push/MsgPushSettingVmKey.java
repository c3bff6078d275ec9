/*
 * Holds the fully qualified class name of MsgPushSettingVM as a mutable static string.
 */
package com.gw.cp_mine.ui.activity.settings.msg_push;

public abstract class MsgPushSettingVmKey {
  public static String vmClassName = "com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingVM";
}
