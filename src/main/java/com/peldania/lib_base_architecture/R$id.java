/*
 * Integer ids for four view ids, each a non-final static int; no instances can be made.
 */
package com.peldania.lib_base_architecture;

public final class R$id {
  public static int aiv_come_back = 0x7f0900a2;

  public static int animation_view = 0x7f0900d7;

  public static int tv_loading = 0x7f09141c;

  public static int tv_tool_bar_title = 0x7f091584;

  private R$id() {}
}
