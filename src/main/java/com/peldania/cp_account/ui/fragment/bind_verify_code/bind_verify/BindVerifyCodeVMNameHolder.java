/*
 * Same string as BindVerifyCodeVMNameCopy, kept in its own non-final static field.
 */
package com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify;

public abstract class BindVerifyCodeVMNameHolder {
    // ViewModel 的完整类名
    public static String bindVerifyCodeVMClassName = "com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVM";
}
