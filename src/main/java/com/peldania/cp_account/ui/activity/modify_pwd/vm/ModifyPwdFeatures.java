/*
 * Reports the feature as usable; isAvailable always returns true.
 */
package com.peldania.cp_account.ui.activity.modify_pwd.vm;

public abstract class ModifyPwdFeatures {
    public static boolean isAvailable() {
        return true;
    }
}
