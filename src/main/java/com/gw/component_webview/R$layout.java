/*
 * Holds ids for the module's three binding layouts as non-final static int fields.
 */
package com.gw.component_webview;

public final class R$layout {
  public static int webview_activity_comm_webview = 0x7f0c04d3;

  public static int webview_activity_frag_webview = 0x7f0c04d4;

  public static int webview_fragment_web_view = 0x7f0c04d5;

  private R$layout() {
  }
}
