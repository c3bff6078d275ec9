/*
 * Integer ids for three view ids, in non-final static fields; no instances are allowed.
 */
package com.peldania.lib_qrcode;

public final class R$id {
    public static int google      = 0x7f09060f;
    public static int huawei      = 0x7f090650;
    public static int preview_view = 0x7f090e43;

    private R$id() {
    }
  }
