/*
 * Integer resource ids for views, one public static int field per view name; the private
 * constructor rules out creating instances from outside the class.
 */
package com.peldania.component_iotapi_plugin;

public final class R$id {
  public static int app_title = 2131296477;

  public static int fl_player_container = 2131297689;

  public static int fl_test_area = 2131297699;

  public static int half_way_guideline = 2131297839;

  public static int rv_test_items = 2131300406;

  public static int tv_invite_url = 2131301372;

  public static int tv_title = 2131301749;

  public static int v_dash_line = 2131302055;

  public static int v_gw_video_view = 2131302061;

  public static int v_gwiot_video_view = 2131302062;

  private R$id() {}
}
