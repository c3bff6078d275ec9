/*
 * Holds the same fully qualified CloseSuccessVM name, also as a mutable static.
 */
package com.peldania.cp_account.ui.activity.close_success.vm;

public abstract class CloseSuccessVmClassRef {
    public static String className = "com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVM";
}
