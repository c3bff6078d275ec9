/*
 * Integer ids for two drawable resources; the private constructor blocks instantiation.
 */
package com.peldania.lib_base_architecture;

public final class R$drawable {
  public static int peldania_lib_architecture_dialog_back = 0x7f0804ab;

  public static int peldania_lib_architecture_progress_white = 0x7f0804ac;

  private R$drawable() {}
}
