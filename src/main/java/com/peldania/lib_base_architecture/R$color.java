/*
 * Integer ids for the module's color resources, one public static int per color. The fields are
 * not final, so they can be reassigned at run time, and the private constructor prevents
 * instances.
 */
package com.peldania.lib_base_architecture;

public final class R$color {
  public static int architecture_base_bg_login = 0x7f060025;

  public static int architecture_base_bg_protocol_blue = 0x7f060026;

  public static int architecture_base_black_night = 0x7f060027;

  public static int architecture_black = 0x7f060028;

  public static int architecture_dialog_back_color = 0x7f060029;

  public static int architecture_purple_200 = 0x7f06002a;

  public static int architecture_purple_500 = 0x7f06002b;

  public static int architecture_purple_700 = 0x7f06002c;

  public static int architecture_teal_200 = 0x7f06002d;

  public static int architecture_teal_700 = 0x7f06002e;

  public static int architecture_white = 0x7f06002f;

  private R$color() {}
}
