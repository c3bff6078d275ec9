/*
 * Reports the feature as usable; isAvailable always returns true.
 */
package com.peldania.cp_account.ui.activity.user_info.vm;

public abstract class UserInfoFeatures {
    public static boolean isAvailable() {
        return true;
    }
}
