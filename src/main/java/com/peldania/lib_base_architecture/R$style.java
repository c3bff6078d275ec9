/*
 * Integer ids for four style resources, in static fields that are not final; the constructor is
 * private.
 */
package com.peldania.lib_base_architecture;

public final class R$style {
  public static int Logo_Theme_Prinodex = 0x7f130152;

  public static int Theme_Prinodex = 0x7f1302da;

  public static int Translucent_NoTitle = 0x7f130340;

  public static int peldania_lib_architecture_dialog_loading = 0x7f130514;

  private R$style() {}
}
