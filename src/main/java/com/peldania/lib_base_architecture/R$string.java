/*
 * Integer id of one string resource; the class has no instances.
 */
package com.peldania.lib_base_architecture;

public final class R$string {
  public static int programmer_coding = 0x7f120e4b;

  private R$string() {}
}
