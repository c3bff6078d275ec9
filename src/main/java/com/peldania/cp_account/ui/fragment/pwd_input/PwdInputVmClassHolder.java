/*
 * Keeps the password-input view-model's fully qualified class name in a public static string.
 */
package com.peldania.cp_account.ui.fragment.pwd_input;

public abstract class PwdInputVmClassHolder
{
  public static String vmClassName =
      "com.peldania.cp_account.ui.fragment.pwd_input.PwdInputVM";

}
