/*
 * Mutable static field holding CloseVerifyVM's fully qualified name.
 */
package com.peldania.cp_account.ui.activity.close_verify.vm;

public abstract class CloseVerifyVmClassName {
    public static String className = "com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVM";
}
