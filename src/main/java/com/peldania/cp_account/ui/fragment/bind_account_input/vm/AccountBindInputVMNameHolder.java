/*
 * Holds the same AccountBindInputVM name as AccountBindInputVMNameCopy, in a separate reassignable
 * static field.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input.vm;

public abstract class AccountBindInputVMNameHolder {
    // ViewModel 的完整类名
    public static String accountBindInputVMClassName = "com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVM";
}
