/*
 * Integer ids for three layout resources, kept as reassignable static ints in a class that cannot
 * be instantiated.
 */
package com.peldania.lib_base_architecture;

public final class R$layout {
  public static int peldania_lib_architecture_activity_place_holder = 0x7f0c0256;

  public static int peldania_lib_architecture_base_arch_tool_bar_activity_title = 0x7f0c0257;

  public static int peldania_lib_architecture_dialog_loading_with_text = 0x7f0c0258;

  private R$layout() {}
}
