/*
 * Holds integer ids for named views, with one public static int per view name. A view is found by
 * passing the field's value to a lookup such as findViewById. As with the other holders, the
 * fields are not final and are read at run time.
 */
package com.gw.cp_mine;

public final class R$id {
  /**
   * The private constructor prevents instances; only the static fields are used.
   */
  private R$id() {
  }

  public static int app_title = 2131296477;

  public static int btn_4g = 2131296642;

  public static int btn_album = 2131296646;

  public static int btn_cloud = 2131296659;

  public static int btn_dev_upgrade = 2131296668;

  public static int btn_share = 2131296719;

  public static int cl_equity_services = 2131296950;

  public static int cl_item = 2131296989;

  public static int cl_menu_card = 2131296999;

  public static int cl_user_msg = 2131297083;

  public static int description = 2131297358;

  public static int fragment_mine = 2131297766;

  public static int function_name = 2131297784;

  public static int image_logo = 2131298300;

  /**
   * img_arrow and iv_arrow are separate ids, as are v_line and view_line, so code must use the
   * exact name its layout declares.
   */
  public static int img_arrow = 2131298312;

  public static int img_icon = 2131298333;

  public static int immer_view = 2131298364;

  public static int iv_arrow = 2131298477;

  public static int iv_head = 2131298647;

  public static int iv_icon = 2131298657;

  public static int iv_message = 2131298699;

  public static int iv_setting = 2131298863;

  public static int iv_peldelia_logo = 2131298944;

  public static int ll_message = 2131299305;

  public static int ll_operation_setting = 2131299336;

  public static int rv_about = 2131300335;

  public static int rv_language_list = 2131300380;

  public static int rv_menu_list = 2131300383;

  public static int rv_setting_list = 2131300404;

  public static int status = 2131300690;

  public static int title = 2131300957;

  public static int tv_app_name = 2131301077;

  public static int tv_app_version = 2131301078;

  public static int tv_item_name = 2131301383;

  public static int tv_lang_name = 2131301389;

  public static int tv_record_number = 2131301576;

  public static int tv_text = 2131301736;

  public static int tv_user_name = 2131301790;

  public static int v_line = 2131302067;

  public static int view_line = 2131302199;

  public static int view_notice = 2131302216;

  public static int view_red_point = 2131302237;
}
