/*
 * Exposes the same verify-code view-model class name as a public static string.
 */
package com.peldania.cp_account.ui.fragment.verify_code;

public abstract class VerifyCodeVmClassNames
{
  public static String vmClassName =
      "com.peldania.cp_account.ui.fragment.verify_code.VerifyCodeVM";

}
