/*
 * Holds twenty view id values as public static int fields, named like the ids that the binding
 * classes register in their sViewsWithIds tables. The fields are not final, so they cannot serve
 * as switch case labels. The private constructor means the class is only a holder of static
 * fields.
 */
package com.gw.component_webview;

public final class R$id {
  public static int app_title = 0x7f0900dd;

  public static int back_btn = 0x7f09010d;

  public static int cl_right_menu = 0x7f090318;

  public static int cwv_webview = 0x7f09041b;

  public static int fl_video = 0x7f0905a6;

  public static int iv_close = 0x7f0908e0;

  public static int iv_land_back = 0x7f090974;

  public static int iv_more = 0x7f090997;

  public static int layout_frame = 0x7f090adb;

  public static int layout_status_bar = 0x7f090b0f;

  public static int layout_title = 0x7f090b10;

  public static int ll_Title_layout = 0x7f090b54;

  public static int ll_web = 0x7f090c79;

  public static int pb_load_progress = 0x7f090db0;

  public static int rl_land_back = 0x7f090f70;

  public static int tv_canclelive = 0x7f091305;

  public static int tv_title = 0x7f091575;

  public static int v_navigator = 0x7f0916bb;

  public static int view_more_point = 0x7f091745;

  public static int view_split = 0x7f09176c;

  private R$id() {
  }
}
