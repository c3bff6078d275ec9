/*
 * isEnabled returns true on every call, with no condition.
 */
package com.peldania.cp_account.ui.activity.close_verify.vm;

public abstract class CloseVerifyFlags {
    public static boolean isEnabled() {
        return true;
    }
}
