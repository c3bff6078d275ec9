/*
 * Mutable static field with the same CloseVerifyVM name.
 */
package com.peldania.cp_account.ui.activity.close_verify.vm;

public abstract class CloseVerifyVmClassRef {
    public static String className = "com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVM";
}
