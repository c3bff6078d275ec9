/*
 * isEnabled has no condition and returns true every time.
 */
package com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify;

    public abstract class BindVerifyCodeFeatureFlag {
    public static boolean isEnabled() {
    return true;
    }
    }
