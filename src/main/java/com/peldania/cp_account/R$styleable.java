/*
 * One-entry array whose only element equals R$attr.accountMaxLength, read at index 0.
 */
package com.peldania.cp_account;

public final class R$styleable {
  public static int[] AccountVerifyCodeView = { 2130968580 };

  public static int AccountVerifyCodeView_accountMaxLength = 0;

  private R$styleable() {}
}
