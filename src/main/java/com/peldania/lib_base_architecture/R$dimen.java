/*
 * Integer ids for four dimension resources, held in non-final static fields; the class cannot be
 * instantiated.
 */
package com.peldania.lib_base_architecture;

public final class R$dimen {
  public static int activity_title_padding_bottom = 0x7f07005d;

  public static int activity_title_text_size = 0x7f07005e;

  public static int loading_dialog2_content_height = 0x7f0703a0;

  public static int progress_width_height = 0x7f07057d;

  private R$dimen() {}
}
