/*
 * Holds two style resource ids; the private constructor blocks instances.
 */
package com.gw.component_webview;

public final class R$style {
  public static int bg_title_blue = 0x7f1304b4;

  public static int bg_title_white = 0x7f1304b5;

  private R$style() {
  }
}
