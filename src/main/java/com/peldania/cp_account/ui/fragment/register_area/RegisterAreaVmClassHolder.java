/*
 * Keeps the register-area view-model's fully qualified class name in a public static string.
 */
package com.peldania.cp_account.ui.fragment.register_area;

public abstract class RegisterAreaVmClassHolder
{
  public static String vmClassName =
      "com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM";

}
