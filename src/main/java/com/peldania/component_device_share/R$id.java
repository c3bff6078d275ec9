/*
 * Holds this module's integer view ids as public static, non-final fields, one per name, 52 in
 * all. Values rise with the names' alphabetical order but are not consecutive: for example,
 * app_title is 2131296477 and the next, btn_delete_dev, is 2131296666. Because the fields are not
 * final, they are not compile-time constants, so code reads the value stored at run time and
 * cannot use them as switch case labels.
 */
package com.peldania.component_device_share;

public final class R$id {
  public static int app_title = 2131296477;

  public static int btn_delete_dev = 2131296666;

  public static int btn_next = 2131296681;

  public static int btn_share = 2131296719;

  public static int btn_share_stop = 2131296720;

  public static int btn_visitor_del = 2131296740;

  public static int checkbox = 2131296885;

  public static int et_account = 2131297539;

  public static int fragment_layout = 2131297765;

  /**
   * Some names look alike, such as iv_dev_icon and iv_device_icon, or tv_dev_name and
   * tv_device_name. Each is a separate id with its own value, so they are not interchangeable.
   */
  public static int iv_avatar = 2131298479;

  public static int iv_checked = 2131298515;

  public static int iv_dev_icon = 2131298564;

  public static int iv_dev_img = 2131298565;

  public static int iv_device_icon = 2131298571;

  public static int iv_device_img = 2131298573;

  public static int iv_qrcode = 2131298805;

  public static int iv_refresh = 2131298822;

  public static int lav_load = 2131299000;

  public static int layout_title = 2131299088;

  public static int line_permission = 2131299124;

  public static int ll_from_shared = 2131299257;

  public static int ll_layout = 2131299285;

  public static int ll_no_shared = 2131299322;

  public static int ll_shared = 2131299403;

  public static int near_share_list = 2131299652;

  public static int recycler_view = 2131300104;

  public static int rv_account_list = 2131300336;

  public static int rv_device_from_shared = 2131300356;

  public static int rv_device_shared = 2131300359;

  public static int rv_friends = 2131300371;

  public static int rv_setting = 2131300403;

  public static int split_line = 2131300665;

  public static int switch_status = 2131300840;

  public static int tv_account = 2131301034;

  public static int tv_add_visitor = 2131301045;

  public static int tv_area_and_phone = 2131301080;

  public static int tv_cancel = 2131301123;

  public static int tv_dev_name = 2131301206;

  public static int tv_device_name = 2131301219;

  public static int tv_expiration = 2131301269;

  public static int tv_face_to_face = 2131301272;

  public static int tv_had_share_friends = 2131301328;

  public static int tv_name = 2131301448;

  public static int tv_near_share = 2131301450;

  public static int tv_owner_info = 2131301498;

  public static int tv_permission_setting = 2131301503;

  public static int tv_title = 2131301749;

  public static int tv_title_guests = 2131301750;

  public static int tv_user_name = 2131301790;

  public static int tv_visitor_account = 2131301801;

  public static int tv_visitor_name = 2131301802;

  public static int view_line = 2131302199;

  /**
   * No instance can be created from outside, as the constructor is private.
   */
  private R$id() {}
}
