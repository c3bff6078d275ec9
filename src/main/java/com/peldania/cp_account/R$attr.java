/*
 * Declares one attribute id; its value also fills the R$styleable array.
 */
package com.peldania.cp_account;

public final class R$attr {
  public static int accountMaxLength = 2130968580;

  private R$attr() {}
}
