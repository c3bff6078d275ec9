/*
 * Holds the int resource ids of this module's mipmap images, one static field per image, for code
 * that passes an image id to Android resource calls. The numbers are resource ids, not positions
 * in any array.
 */
package com.prinodex.impl_main;

public final class R$mipmap {
  public static           int ic_dev_setting_dev_header         = 2131623941;
  public static           int ic_dev_setting_screen_wifi_black  = 2131623942;
  public static           int ic_dev_setting_screen_wifi_white  = 2131623943;
  public static           int ic_dev_text_color_black           = 2131623944;
  public static           int ic_dev_text_color_black_select    = 2131623945;
  public static           int ic_dev_text_color_white           = 2131623946;
  public static           int ic_dev_text_color_white_select    = 2131623947;
  public static           int ic_main_svip_bg                   = 2131623956;
  public static           int ic_push_msg_notification          = 2131623961;
  public static           int ic_share_device_account           = 2131623964;
  public static           int ic_share_device_add               = 2131623965;
  public static           int ic_share_device_album             = 2131623966;
  public static           int ic_smart_guard_search_dialog_bg   = 2131623967;

  /**
   * Private, so the class is never instantiated and callers read only its static fields.
   */
  private R$mipmap() {
  }
}
