/*
 * Holds two navigation graph resource ids, 2131689473 and 2131689474.
 */
package com.peldania.cp_account;

public final class R$navigation {
  public static int peldania_account_bind_graph = 2131689473;

  public static int peldania_account_nav_graph = 2131689474;

  private R$navigation() {}
}
