/*
 * isEnabled has no condition and returns true on every call.
 */
package com.peldania.cp_account.ui.fragment.account_input;

    public abstract class AccountInputFeatureFlag {
    public static boolean isEnabled() {
    return true;
    }
    }
