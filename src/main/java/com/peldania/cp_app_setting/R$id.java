/*
 * Named int fields for view ids in this module, one public static field per id. Because the fields
 * are not final, Java reads them at run time, and they can't be used as switch case labels or
 * folded into constants in calling code. The private constructor keeps the class from being
 * instantiated.
 */
package com.peldania.cp_app_setting;

/**
 * The class holds no state beyond its static fields and is used only through them.
 */
public final class R$id
{
  /**
   * Every value in this class is distinct from every other, so looking a view up by one field can
   * never match the view of another field.
   */
  public static int app_title = 2131296477;

  public static int btn_back = 2131296647;

  public static int btn_commit = 2131296661;

  public static int cb_choose = 2131296818;

  public static int cb_share = 2131296837;

  public static int cl_calendar = 2131296922;

  public static int cl_hour = 2131296979;

  public static int cl_item = 2131296989;

  public static int cl_min = 2131297000;

  public static int cl_select_time = 2131297059;

  public static int cl_title = 2131297078;

  public static int et_contact_way = 2131297552;

  public static int et_question_and_suggest = 2131297578;

  public static int hsv_photo = 2131297871;

  public static int item_device_type = 2131298405;

  public static int item_error_sort = 2131298406;

  public static int iv_arrow = 2131298477;

  public static int iv_close = 2131298528;

  public static int iv_confirm = 2131298544;

  public static int iv_delete = 2131298558;

  public static int iv_mark = 2131298695;

  public static int iv_next_month = 2131298723;

  public static int iv_photo = 2131298751;

  public static int iv_previous_month = 2131298788;

  public static int iv_record = 2131298817;

  public static int iv_submit_success = 2131298883;

  public static int iv_vip = 2131298924;

  public static int ll_dev_content = 2131299221;

  public static int ll_device_type = 2131299231;

  public static int ll_error_sort = 2131299245;

  public static int ll_occurrence_time = 2131299330;

  public static int llt_photo_container = 2131299462;

  public static int pick_hour = 2131299784;

  public static int pick_min = 2131299785;

  public static int rv_device = 2131300355;

  public static int rv_week = 2131300410;

  public static int tv_calendar_date = 2131301119;

  public static int tv_cancel = 2131301123;

  public static int tv_consult_tip = 2131301169;

  public static int tv_consult_tip_email = 2131301170;

  public static int tv_dev_id = 2131301205;

  public static int tv_deviceName = 2131301215;

  public static int tv_device_type = 2131301223;

  public static int tv_error_sort = 2131301258;

  public static int tv_feedback_number = 2131301274;

  public static int tv_hour = 2131301342;

  public static int tv_min = 2131301428;

  public static int tv_notice = 2131301475;

  public static int tv_occurrence_time_value = 2131301480;

  public static int tv_question_and_suggest = 2131301554;

  public static int tv_question_length = 2131301555;

  public static int tv_question_length_notice = 2131301556;

  public static int tv_select_device_type = 2131301651;

  public static int tv_select_question_type = 2131301653;

  public static int tv_select_time = 2131301655;

  public static int tv_share_log_content = 2131301676;

  public static int tv_share_log_title = 2131301677;

  public static int tv_time = 2131301740;

  public static int tv_title = 2131301749;

  public static int tv_title_with_close = 2131301754;

  public static int tv_week = 2131301814;

  /**
   * Field order follows the names alphabetically, and the values rise with that order.
   */
  public static int view_divider = 2131302170;

  /**
   * With no public constructor and only static members, no instance can be created from outside
   * this class.
   */
  private R$id() {}
}
