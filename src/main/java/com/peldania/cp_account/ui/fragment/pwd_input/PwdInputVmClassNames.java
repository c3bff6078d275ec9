/*
 * Exposes the same password-input view-model class name as a public static string.
 */
package com.peldania.cp_account.ui.fragment.pwd_input;

public abstract class PwdInputVmClassNames
{
  public static String vmClassName =
      "com.peldania.cp_account.ui.fragment.pwd_input.PwdInputVM";

}
