/*
 * The field is static and not final, so any class can reassign the string at runtime.
 */
package com.peldania.cp_account.ui.fragment.account_input;

public abstract class AccountInputVMNameCopy {
    // ViewModel 的完整类名
    public static String accountInputVMClassName = "com.peldania.cp_account.ui.fragment.account_input.AccountInputVM";
}
