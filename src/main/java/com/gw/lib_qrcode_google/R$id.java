/*
 * Integer view ID constants for the google, huawei and preview_view views.
 */
package com.gw.lib_qrcode_google;

public final class R$id {
  public static int google = 0x7f09060f;

  public static int huawei = 0x7f090650;

  public static int preview_view = 0x7f090e43;

  private R$id() {}
}
