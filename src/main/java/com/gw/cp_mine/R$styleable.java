/*
 * Describes the MineIconTextButton attribute set. The array holds two attribute ids, equal to
 * R$attr.mine_icon and R$attr.mine_text, and each index field gives that attribute's position in
 * the array.
 */
package com.gw.cp_mine;

public final class R$styleable {
  private R$styleable() {
  }

  public static int[] MineIconTextButton;

  public static int MineIconTextButton_mine_icon;

  public static int MineIconTextButton_mine_text;

  static {
    // Index 0 must stay mine_icon and index 1 mine_text; if the order changes, reading with the
    // old index returns the other attribute.
    MineIconTextButton = new int[] { 2130969720, 2130969721 };
    MineIconTextButton_mine_icon = 0;
    MineIconTextButton_mine_text = 1;
  }
}
