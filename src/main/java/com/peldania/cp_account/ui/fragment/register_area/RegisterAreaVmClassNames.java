/*
 * Exposes the same register-area view-model class name as a public static string.
 */
package com.peldania.cp_account.ui.fragment.register_area;

public abstract class RegisterAreaVmClassNames
{
  public static String vmClassName =
      "com.peldania.cp_account.ui.fragment.register_area.RegisterAreaVM";

}
