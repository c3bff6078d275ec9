/*
 * Declares 23 layout resource ids as public static int fields in alphabetical name order. They run
 * without gaps: each value is one more than the one before, from 2131492892 for
 * account_activity_account_close to 2131492914 for account_widget_search_layout.
 */
package com.peldania.cp_account;

public final class R$layout {
  public static int account_activity_account_close = 2131492892;

  public static int account_activity_bind = 2131492893;

  public static int account_activity_close_success = 2131492894;

  public static int account_activity_close_verify = 2131492895;

  public static int account_activity_login = 2131492896;

  public static int account_activity_modify_pwd = 2131492897;

  public static int account_activity_show_account = 2131492898;

  public static int account_activity_user_info = 2131492899;

  public static int account_dialog_item_avatar = 2131492900;

  public static int account_dialog_item_list_input = 2131492901;

  public static int account_dialog_list_avatar = 2131492902;

  public static int account_dialog_list_input = 2131492903;

  public static int account_fragment_account_input = 2131492904;

  public static int account_fragment_area_list = 2131492905;

  public static int account_fragment_bind_input = 2131492906;

  public static int account_fragment_login = 2131492907;

  public static int account_fragment_pwd_input = 2131492908;

  public static int account_fragment_register_area = 2131492909;

  public static int account_fragment_retrieve_pwd_result = 2131492910;

  public static int account_fragment_verify_code = 2131492911;

  public static int account_layout_account_fragment_login_top = 2131492912;

  public static int account_widget_area_item = 2131492913;

  public static int account_widget_search_layout = 2131492914;

  /**
   * The private constructor prevents instances; the fields are not final, so reading code gets
   * their current values at run time.
   */
  private R$layout() {}
}
