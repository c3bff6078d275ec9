/*
 * Holds the same MsgPushSettingVM class name string as MsgPushSettingVmKey.
 */
package com.gw.cp_mine.ui.activity.settings.msg_push;

public abstract class MsgPushSettingVmName {
  public static String vmClassName = "com.gw.cp_mine.ui.activity.settings.msg_push.MsgPushSettingVM";
}
