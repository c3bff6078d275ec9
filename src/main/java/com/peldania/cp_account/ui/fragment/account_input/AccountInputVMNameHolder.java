/*
 * Holds the same AccountInputVM class-name text as AccountInputVMNameCopy, in a separate static
 * field.
 */
package com.peldania.cp_account.ui.fragment.account_input;

public abstract class AccountInputVMNameHolder {
    // ViewModel 的完整类名
    public static String accountInputVMClassName = "com.peldania.cp_account.ui.fragment.account_input.AccountInputVM";
}
