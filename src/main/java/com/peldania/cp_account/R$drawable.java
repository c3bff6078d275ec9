/*
 * Holds the drawable resource ids of the account module as public static int fields, listed in
 * rising value order from 2131231843 to 2131232440; the class has no logic of its own.
 */
package com.peldania.cp_account;

public final class R$drawable {
  /**
   * The fields are not final, so they are not compile-time constants: they cannot be switch case
   * labels, and reading code sees whatever value a field holds at run time.
   */
  public static int peldania_account_agree_bg = 2131231843;

  public static int peldania_account_area_item_bg = 2131231844;

  public static int peldania_account_area_item_bg_normal = 2131231845;

  public static int peldania_account_area_item_bg_press = 2131231846;

  public static int peldania_account_btn_logout_bg = 2131231847;

  public static int peldania_account_clickable_btn_bg = 2131231848;

  public static int peldania_account_dialog_input_bg = 2131231849;

  public static int peldania_account_icon_agree_check = 2131231850;

  public static int peldania_account_icon_agree_uncheck = 2131231851;

  public static int peldania_account_icon_find_success = 2131231852;

  public static int peldania_account_icon_next = 2131231853;

  public static int peldania_account_icon_search = 2131231854;

  public static int peldania_account_item_bg = 2131231855;

  public static int peldania_account_repeat_btn_bg = 2131231856;

  public static int peldania_account_search_layout_bg = 2131231857;

  public static int peldania_account_warn_btn_bg = 2131231858;

  public static int peldania_edit_cursor_bg_transparent = 2131231866;

  public static int peldania_icon_avatar_select = 2131231883;

  public static int peldania_icon_bind_email = 2131231884;

  public static int peldania_icon_bind_mobile = 2131231885;

  public static int peldania_icon_close_success = 2131231891;

  public static int peldania_icon_close_warm = 2131231892;

  public static int peldania_icon_copy_black = 2131231899;

  public static int ic_logo_login_top = 2131232440;

  /**
   * The private constructor leaves the class with no instances; every field is reached through the
   * class name.
   */
  private R$drawable() {}
}
