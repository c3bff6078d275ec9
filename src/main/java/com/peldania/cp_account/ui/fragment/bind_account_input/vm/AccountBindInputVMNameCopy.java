/*
 * Static, non-final string giving the full AccountBindInputVM class name, including the vm
 * subpackage.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input.vm;

public abstract class AccountBindInputVMNameCopy {
    // ViewModel 的完整类名
    public static String accountBindInputVMClassName = "com.peldania.cp_account.ui.fragment.bind_account_input.vm.AccountBindInputVM";
}
