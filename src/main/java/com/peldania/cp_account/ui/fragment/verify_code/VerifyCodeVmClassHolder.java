/*
 * Keeps the verify-code view-model's fully qualified class name in a public static string.
 */
package com.peldania.cp_account.ui.fragment.verify_code;

public abstract class VerifyCodeVmClassHolder
{
  public static String vmClassName =
      "com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeVM";

}
