/*
 * Exposes the same login view-model class name through a public static string field.
 */
package com.peldania.cp_account.ui.fragment.login;

public abstract class LoginVmClassNames
{
    public static String vmClassName = "com.peldania.cp_account.ui.fragment.login.LoginFrgVM";

}
