package com.peldania.lib_qrcode;

public final class R$styleable {
    public static int[]      JalvovelQRCodeScanView         = new int[]{
            0x7f04059d
    };
    /**
     * Index 0 into JalvovelQRCodeScanView, so it must stay in step with that array's order.
     */
    public static int        JalvovelQRCodeScanView_rq_qr_impl = 0;

    private R$styleable() {
    }
  }
