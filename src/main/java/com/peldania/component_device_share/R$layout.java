/*
 * Holds the integer resource ids for this module's 17 layouts as public static, non-final fields.
 * Their values are consecutive from 2131493142 to 2131493158, in alphabetical order of name.
 * DataBinderMapperImpl maps 16 layouts with these names; dev_share_manager_item_title has no entry
 * there.
 */
package com.peldania.component_device_share;

public final class R$layout {
  public static int dev_share_activity = 2131493142;

  public static int dev_share_activity_manager = 2131493143;

  public static int dev_share_activity_manager_owner = 2131493144;

  public static int dev_share_activity_manager_visitor = 2131493145;

  public static int dev_share_activity_permission_setting = 2131493146;

  public static int dev_share_activity_qrcode_share = 2131493147;

  public static int dev_share_dialog_user_list = 2131493148;

  public static int dev_share_fragment_dev_list = 2131493149;

  public static int dev_share_fragment_share_2_user = 2131493150;

  public static int dev_share_item_device_list = 2131493151;

  public static int dev_share_item_near_share_list = 2131493152;

  public static int dev_share_item_user_list_dialog = 2131493153;

  public static int dev_share_manager_item_content = 2131493154;

  public static int dev_share_manager_item_title = 2131493155;

  public static int dev_share_permission_item_function = 2131493156;

  public static int dev_share_permission_item_title = 2131493157;

  public static int dev_share_visitor_item = 2131493158;

  /**
   * The private constructor keeps the class from being instantiated elsewhere.
   */
  private R$layout() {}
}
