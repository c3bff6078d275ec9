/*
 * The field is static and not final, so any code can read or reassign it.
 */
package com.peldania.cp_account.ui.fragment;

public abstract class ShareVMNameCopy {
    // ViewModel 的完整类名
    public static String shareVMClassName = "com.peldania.cp_account.ui.fragment.ShareVM";
}
