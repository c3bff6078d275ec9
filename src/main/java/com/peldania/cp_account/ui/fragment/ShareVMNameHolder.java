/*
 * Holds the same ShareVM name text as ShareVMNameCopy, in its own non-final static field.
 */
package com.peldania.cp_account.ui.fragment;

public abstract class ShareVMNameHolder {
    // ViewModel 的完整类名
    public static String shareVMClassName = "com.peldania.cp_account.ui.fragment.ShareVM";
}
