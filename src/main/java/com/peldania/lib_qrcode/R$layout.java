/*
 * Integer id of one layout resource; the class cannot be instantiated.
 */
package com.peldania.lib_qrcode;

public final class R$layout {
    public static int peldania_lib_qrcode_layout_qrcode_camerax = 0x7f0c0259;

    private R$layout() {
    }
  }
