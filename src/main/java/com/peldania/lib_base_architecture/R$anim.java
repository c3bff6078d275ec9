/*
 * Integer id for one animation resource; the class cannot be instantiated.
 */
package com.peldania.lib_base_architecture;

public final class R$anim {
  public static int peldania_lib_architecture_progress_white = 0x7f010060;

  private R$anim() {}
}
