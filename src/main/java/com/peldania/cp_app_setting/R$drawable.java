/*
 * Named int fields for this module's drawable resources, one public static field each. The fields
 * are not final, so they are read at run time and can't serve as switch case labels, and the
 * private constructor keeps the class from being instantiated.
 */
package com.peldania.cp_app_setting;

public final class R$drawable
{
  public static int peldania_delete_photo = 2131231862;

  public static int peldania_ic_feedback_record = 2131231870;

  public static int peldania_icon_common_confirm_black = 2131231897;

  public static int peldania_icon_feedback_record = 2131231902;

  public static int peldania_icon_image_add = 2131231903;

  public static int icon_commit_success = 2131233053;

  public static int mine_close_green_btn_bg = 2131233997;

  public static int setting_calendar_normal_bg = 2131234781;

  public static int setting_calendar_selected_bg = 2131234782;

  public static int setting_calendar_today_bg = 2131234783;

  public static int setting_date_time_pick_bg = 2131234784;

  public static int setting_feedback_selector_bg = 2131234785;

  private R$drawable() {}
}
