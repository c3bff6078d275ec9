/*
 * Holds one theme style id inside a nested, non-instantiable style class.
 */
package com.google.android.play.corecommon;

public final class R_2 {

  public static final class style {

    public static int Theme_PlayCore_Transparent = 2131952338;

    private style() {}
  }

  private R_2() {}
}
