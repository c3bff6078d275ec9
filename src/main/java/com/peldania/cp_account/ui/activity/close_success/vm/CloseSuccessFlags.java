/*
 * isEnabled always returns true; nothing here can switch it off.
 */
package com.peldania.cp_account.ui.activity.close_success.vm;

public abstract class CloseSuccessFlags {
    public static boolean isEnabled() {
        return true;
    }
}
