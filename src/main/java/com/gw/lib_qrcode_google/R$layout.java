/*
 * Holds the resource ID of the layout_qrcode_camerax layout.
 */
package com.gw.lib_qrcode_google;

public final class R$layout {
  public static int layout_qrcode_camerax = 0x7f0c0388;

  private R$layout() {}
}
