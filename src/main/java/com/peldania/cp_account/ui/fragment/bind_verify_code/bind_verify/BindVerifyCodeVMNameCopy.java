/*
 * Holds the full BindVerifyCodeVM class name, with both the bind_verify_code and bind_verify
 * package levels, in a reassignable static field.
 */
package com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify;

public abstract class BindVerifyCodeVMNameCopy {
    // ViewModel 的完整类名
    public static String bindVerifyCodeVMClassName = "com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify.BindVerifyCodeVM";
}
