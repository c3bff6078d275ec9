/*
 * Holds the integer resource ID of the qr_impl attribute.
 */
package com.gw.lib_qrcode_google;

public final class R$attr {
  public static int qr_impl = 0x7f04055e;

  private R$attr() {}
}
