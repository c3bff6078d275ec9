/*
 * isEnabled is a constant switch that returns true on every call.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input.vm;

    public abstract class AccountBindInputFeatureFlag {
    public static boolean isEnabled() {
    return true;
    }
    }
