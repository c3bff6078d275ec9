/*
 * Holds ten drawable resource ids as public static int fields that are not final, so they are not
 * compile-time constants. The private constructor blocks instances.
 */
package com.gw.component_webview;

public final class R$drawable {
  public static int peldania_icon_common_back_black = 0x7f080495;

  public static int peldania_icon_common_back_white = 0x7f080496;

  public static int peldania_icon_common_close_black = 0x7f080497;

  public static int peldania_icon_common_close_white = 0x7f080498;

  public static int peldania_icon_common_more_black = 0x7f08049a;

  public static int peldania_shape_16_radius_black5 = 0x7f0804b0;

  public static int peldania_web_progress_bar_states = 0x7f0804b8;

  public static int peldania_webview_back_icon = 0x7f0804b9;

  public static int peldania_webview_close_icon = 0x7f0804ba;

  public static int peldania_webview_icon_more_white = 0x7f0804bb;

  private R$drawable() {
  }
}
