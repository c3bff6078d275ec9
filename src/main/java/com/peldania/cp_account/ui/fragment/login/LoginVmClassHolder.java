/*
 * Keeps the login view-model's fully qualified class name as a public static string.
 */
package com.peldania.cp_account.ui.fragment.login;

public abstract class LoginVmClassHolder
{
  public static String vmClassName =
      "com.peldania.cp_account.ui.fragment.login.LoginFrgVM";

}
