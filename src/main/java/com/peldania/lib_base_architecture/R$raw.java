/*
 * Integer id for a single raw resource; no instances are allowed.
 */
package com.peldania.lib_base_architecture;

public final class R$raw {
  public static int peldania_lib_architecture_common_loading = 0x7f11000c;

  private R$raw() {}
}
