/*
 * Declares the module's view, navigation destination, navigation action and graph ids as public
 * static int fields. Names are sorted alphabetically and the values rise in the same order, from
 * 2131296325 to 2131302199, though not always by one step. The fields are not final, so they are
 * not compile-time constants and cannot serve as switch case labels.
 */
package com.peldania.cp_account;

public final class R$id {
  public static int account_accountinputfragment = 2131296325;

  /**
   * Every account_action_ name joins two destination names with _to_, and each half is itself an
   * id in this class; this one pairs account_accountinputfragment (2131296325) with
   * account_arealistfragment (2131296336).
   */
  public static int account_action_account_accountinputfragment_to_account_arealistfragment = 2131296326;

  public static int account_action_account_accountinputfragment_to_account_verifycodefragment = 2131296327;

  public static int account_action_account_loginfragment_to_account_accountinputfragment = 2131296328;

  public static int account_action_account_loginfragment_to_account_arealistfragment = 2131296329;

  public static int account_action_account_loginfragment_to_account_registerareafragment = 2131296330;

  public static int account_action_account_pwdinputfragment_to_account_retrievepwdresultfragment = 2131296331;

  public static int account_action_account_registerareafragment_to_account_accountinputfragment = 2131296332;

  public static int account_action_account_registerareafragment_to_account_arealistfragment = 2131296333;

  public static int account_action_account_retrievepwdresultfragment_to_account_loginfragment = 2131296334;

  public static int account_action_account_verifycodefragment_to_account_pwdinputfragment = 2131296335;

  public static int account_arealistfragment = 2131296336;

  /**
   * Matches R$navigation.peldania_account_bind_graph by name apart from the prefix, yet the values
   * differ, 2131296337 here against 2131689473 there, so one cannot stand in for the other.
   */
  public static int account_bind_graph = 2131296337;

  public static int account_bindverifycodefragment = 2131296338;

  public static int account_loginfragment = 2131296339;

  /**
   * This is an id for the main graph. The navigation resource of the same graph is
   * R$navigation.peldania_account_nav_graph, which has a different value.
   */
  public static int account_nav_graph = 2131296341;

  /**
   * account_nav_graph sits at 2131296341, between account_loginfragment at 2131296339 and this id
   * at 2131296342, so the values are not contiguous and no id can be found by adding one to a
   * neighbour.
   */
  public static int account_pwdinputfragment = 2131296342;

  public static int account_registerareafragment = 2131296344;

  public static int account_retrievepwdresultfragment = 2131296345;

  public static int account_verifycodefragment = 2131296347;

  public static int app_title = 2131296477;

  /**
   * bindarealistfragment and bindinputfragment carry no account_ prefix, unlike the other
   * destination names.
   */
  public static int bindarealistfragment = 2131296557;

  public static int bindinputfragment = 2131296558;

  public static int btn_account_next = 2131296645;

  public static int btn_find_success = 2131296671;

  public static int btn_finish = 2131296672;

  public static int btn_login = 2131296678;

  public static int btn_logout = 2131296679;

  public static int btn_next = 2131296681;

  public static int btn_repeat_send = 2131296712;

  public static int btn_sure = 2131296729;

  public static int cb_choose = 2131296818;

  public static int cb_pwd_state = 2131296831;

  public static int cl_district_item = 2131296944;

  public static int cl_item = 2131296989;

  public static int ctl_pwd = 2131297291;

  /**
   * The view ids share prefixes such as btn_, et_, iv_, ll_ and tv_; nothing in this class ties an
   * id to the kind of view that carries it.
   */
  public static int et_account = 2131297539;

  public static int et_account_number = 2131297541;

  public static int et_check_code = 2131297549;

  public static int et_other = 2131297568;

  public static int et_pwd = 2131297575;

  public static int et_search_area = 2131297581;

  public static int ib_search_clear = 2131297880;

  public static int il_search_area = 2131298294;

  public static int img_agree = 2131298307;

  public static int img_icon = 2131298333;

  public static int iv_avatar = 2131298479;

  public static int iv_icon = 2131298657;

  public static int iv_logo_top = 2131298693;

  public static int iv_search = 2131298845;

  public static int iv_select = 2131298849;

  public static int layout_area = 2131299008;

  public static int layout_avatar = 2131299009;

  public static int layout_button = 2131299018;

  public static int layout_cancel = 2131299021;

  public static int layout_email = 2131299028;

  public static int layout_input = 2131299042;

  public static int layout_mobile = 2131299051;

  public static int layout_nickname = 2131299054;

  public static int layout_old_pwd = 2131299061;

  public static int layout_pwd = 2131299071;

  public static int layout_pwd_confirm = 2131299072;

  public static int layout_remind = 2131299075;

  public static int layout_set_pwd = 2131299084;

  public static int layout_status_bar = 2131299087;

  public static int layout_title = 2131299088;

  public static int layout_user_id = 2131299092;

  public static int ll_account = 2131299157;

  public static int ll_account_info = 2131299158;

  public static int ll_content = 2131299207;

  public static int ll_login_top = 2131299296;

  public static int nav_host_fragment = 2131299638;

  public static int rv_areas = 2131300341;

  public static int rv_avatars = 2131300342;

  public static int rv_reasons = 2131300397;

  public static int set_pwd_tips = 2131300558;

  /**
   * The two to_account_ ids stand apart from the account_action_ group:
   * to_account_bindverifycodefragment matches account_bindverifycodefragment (2131296338), while
   * the destination matching to_account_bindarealistfragment is stored here as
   * bindarealistfragment (2131296557), without the account_ prefix.
   */
  public static int to_account_bindarealistfragment = 2131300984;

  public static int to_account_bindverifycodefragment = 2131300985;

  public static int tv_account = 2131301034;

  public static int tv_account_notice = 2131301036;

  public static int tv_account_title = 2131301039;

  public static int tv_agree = 2131301048;

  public static int tv_area = 2131301079;

  public static int tv_area_id = 2131301081;

  public static int tv_avatar = 2131301085;

  public static int tv_cancel = 2131301123;

  public static int tv_content = 2131301174;

  public static int tv_default_area = 2131301196;

  public static int tv_default_code = 2131301197;

  public static int tv_district_area = 2131301227;

  public static int tv_district_code = 2131301228;

  public static int tv_email = 2131301247;

  public static int tv_err_notice = 2131301255;

  public static int tv_forget_pwd = 2131301297;

  public static int tv_input_reminder = 2131301365;

  public static int tv_mobile = 2131301429;

  public static int tv_nickname = 2131301456;

  public static int tv_notice = 2131301475;

  public static int tv_psd = 2131301541;

  public static int tv_pwd_level = 2131301547;

  public static int tv_register = 2131301581;

  public static int tv_register_area = 2131301582;

  public static int tv_register_notice = 2131301583;

  public static int tv_register_title = 2131301584;

  public static int tv_remind_title = 2131301596;

  public static int tv_set_pwd_title = 2131301671;

  public static int tv_sure = 2131301713;

  public static int tv_title = 2131301749;

  public static int tv_user_id = 2131301788;

  public static int tv_user_id_copy = 2131301789;

  public static int tv_verify_notice = 2131301795;

  public static int tv_verify_title = 2131301797;

  public static int v_navigator = 2131302075;

  public static int view_bg = 2131302149;

  public static int view_divider = 2131302170;

  public static int view_line = 2131302199;

  /**
   * The private constructor means the class is never instantiated; its ids are read through the
   * class name.
   */
  private R$id() {}
}
