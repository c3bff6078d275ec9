/*
 * Holds CloseSuccessVM's fully qualified name in a mutable, non-final static field.
 */
package com.peldania.cp_account.ui.activity.close_success.vm;

public abstract class CloseSuccessVmClassName {
    public static String className = "com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVM";
}
