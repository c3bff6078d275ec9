package com.peldania.lib_qrcode;

public final class R$attr {
    /**
     * Same id as the single entry of JalvovelQRCodeScanView in R$styleable.
     */
    public static int rq_qr_impl  = 0x7f04059d;

    private R$attr() {
    }
  }
