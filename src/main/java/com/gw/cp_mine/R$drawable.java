/*
 * Holds integer ids for drawables, with one public static int per image or shape name. The fields
 * are not final, so the code that uses them reads them at run time rather than folding them in as
 * constant expressions. Their values can be changed by assignment, so callers should read the
 * field and never copy the number.
 */
package com.gw.cp_mine;

/**
 * The private constructor keeps this pure holder of static fields from being instantiated.
 */
public final class R$drawable {
  private R$drawable() {
  }

  /**
   * Each name has its own distinct value, so using the wrong field loads a different drawable
   * instead of raising an error.
   */
  public static int add_photo = 2131230852;

  public static int ic_album = 2131232050;

  public static int ic_cloud_service = 2131232114;

  public static int ic_coupons = 2131232185;

  public static int ic_dev_upgrade = 2131232215;

  public static int ic_flow_rate = 2131232259;

  public static int ic_orders = 2131232639;

  public static int ic_share = 2131232771;

  public static int icon_arrow_down = 2131232985;

  public static int icon_commit_success = 2131233053;

  public static int icon_common_change_month_left_arrow = 2131233072;

  public static int icon_common_change_month_right_arrow = 2131233073;

  public static int mine_avatar_bg = 2131233995;

  public static int mine_card_shape = 2131233996;

  public static int mine_frequency_bg_normal = 2131233998;

  public static int mine_frequency_bg_selected = 2131233999;

  public static int mine_ic_about = 2131234000;

  public static int mine_ic_album = 2131234001;

  public static int mine_ic_arrow = 2131234002;

  public static int mine_ic_arrow_black = 2131234003;

  public static int mine_ic_check_mark = 2131234004;

  public static int mine_ic_cloud = 2131234005;

  public static int mine_ic_device_update = 2131234006;

  public static int mine_ic_feedback = 2131234007;

  public static int mine_ic_head = 2131234008;

  public static int mine_ic_language = 2131234009;

  public static int mine_ic_message = 2131234010;

  public static int mine_ic_setting = 2131234011;

  public static int mine_ic_settings = 2131234012;

  public static int mine_ic_share = 2131234013;

  public static int mine_ic_undisturb = 2131234014;

  public static int mine_img_head_background = 2131234015;

  public static int mine_item_notice_bg = 2131234016;

  public static int mine_message_red_point = 2131234017;

  public static int mine_shape_check_none = 2131234018;

  public static int mine_submit_close_bg = 2131234019;
}
