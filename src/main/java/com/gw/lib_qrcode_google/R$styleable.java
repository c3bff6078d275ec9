/*
 * Attribute ID array for QRCodeScanView; QRCodeScanView_qr_impl is its index.
 */
package com.gw.lib_qrcode_google;

public final class R$styleable {
  public static int[] QRCodeScanView = {
    0x7f04055e
  };

  public static int QRCodeScanView_qr_impl = 0;

  private R$styleable() {}
}
