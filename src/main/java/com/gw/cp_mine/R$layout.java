/*
 * Holds integer ids for twelve layouts. Ten of them share names with the layouts that
 * DataBinderMapperImpl maps; mine_about_list_item and mine_rv_menu_item are not mapped there.
 */
package com.gw.cp_mine;

public final class R$layout {
  private R$layout() {
  }

  public static int mine_about_list_item = 2131493856;

  public static int mine_activity_about = 2131493857;

  public static int mine_activity_home = 2131493858;

  public static int mine_activity_language = 2131493859;

  public static int mine_activity_setting_msg_push = 2131493860;

  public static int mine_activity_setting_sys_permission = 2131493861;

  public static int mine_activity_settings = 2131493862;

  public static int mine_btn_custom = 2131493863;

  public static int mine_fragment_mine = 2131493864;

  public static int mine_list_setting_item = 2131493865;

  public static int mine_rv_language_item = 2131493866;

  public static int mine_rv_menu_item = 2131493867;
}
