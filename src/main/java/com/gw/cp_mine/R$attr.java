/*
 * Holds integer ids for this module's two custom attributes, mine_icon and mine_text.
 */
package com.gw.cp_mine;

public final class R$attr {
  private R$attr() {
  }

  public static int mine_icon = 2130969720;

  public static int mine_text = 2130969721;
}
