/*
 * Holds two style resource ids as mutable public static ints.
 */
package com.peldania.cp_account;

public final class R$style {
  public static int account_dialog = 2131952805;

  public static int account_item_title = 2131952806;

  private R$style() {}
}
